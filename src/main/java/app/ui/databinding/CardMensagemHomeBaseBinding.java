/*
 * Base type for the home message card binding, exposing the card view as its single field. The
 * constructor takes the card's eleven views in a fixed order, and subclasses must follow that
 * order when passing their mapped views.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CardMensagemHomeBaseBinding extends ViewDataBinding {
	public final CardView cardView;

	public CardMensagemHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button btnVerTodas
		, CardView cardView
		, LinearLayout llLidas
		, LinearLayout llMensagens
		, LinearLayout llNovas
		, TextView tvLabelMsgNovas
		, TextView tvMesAtual
		, TextView tvMsgLidas
		, TextView tvMsgNovas
		, TextView tvTotalMensagens
		, View vLinha
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
	}

}
