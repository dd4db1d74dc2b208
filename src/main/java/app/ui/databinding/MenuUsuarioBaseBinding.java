/*
 * Holds a user menu's views as seven final fields. The field names do not follow the parameter
 * names: rootLayout holds clickAreaExpandir, avatarImage holds ivExpandir, expandirContainer holds
 * llConfiguracoes and sairContainer holds llSair.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MenuUsuarioBaseBinding extends ViewDataBinding {
	public final ImageView avatarImage;
	public final LinearLayout expandirContainer;
	public final RelativeLayout menuUsuarioLayout;
	public final TextView nomeClienteText;
	public final RelativeLayout rootLayout;
	public final TextView emailText;
	public final LinearLayout sairContainer;

	public MenuUsuarioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, RelativeLayout clickAreaExpandir
		, ImageView ivConfiguracoes
		, ImageView ivExpandir
		, ImageView ivLogo
		, ImageView ivSair
		, LinearLayout llConfiguracoes
		, LinearLayout llSair
		, RelativeLayout menuUsuario
		, RelativeLayout temp
		, TextView tvEmail
		, TextView tvNomeCliente
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		// These assignments are the only link between fields and views, so read a field's view
		// from the right-hand parameter, not from the field name.
		this.rootLayout = clickAreaExpandir;
		this.avatarImage = ivExpandir;
		this.expandirContainer = llConfiguracoes;
		this.sairContainer = llSair;
		this.menuUsuarioLayout = menuUsuario;
		this.nomeClienteText = tvNomeCliente;
		this.emailText = tvEmail;
	}

}
