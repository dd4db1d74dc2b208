/*
 * Holds typed references to the six views of an app-update screen: two buttons, their container
 * and three text views. A concrete subclass finds the views and passes them up; the constructor
 * only stores them, and the fields never change afterwards.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AtualizacaoBaseBinding extends ViewDataBinding {
	public final Button atualizarAgoraButton;
	public final Button atualizarDepoisButton;
	public final LinearLayout buttonContainer;
	public final TextView txtBottomMessage;
	public final TextView txtHeaderMessage;
	public final TextView txtTitle;

	public AtualizacaoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button atualizarAgoraButton
		, Button atualizarDepoisButton
		, LinearLayout buttonContainer
		, TextView txtBottomMessage
		, TextView txtHeaderMessage
		, TextView txtTitle
	) {
		// The binding component arrives as Object and is cast here, so a non-null value of any
		// other type fails with ClassCastException.
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.atualizarAgoraButton = atualizarAgoraButton;
		this.atualizarDepoisButton = atualizarDepoisButton;
		this.buttonContainer = buttonContainer;
		this.txtBottomMessage = txtBottomMessage;
		this.txtHeaderMessage = txtHeaderMessage;
		this.txtTitle = txtTitle;
	}

}
