/*
 * Holds two containers and the card bindings included in them. The constructor stores each
 * container and its card as a pair. It calls setContainedBinding for a card only when that card is
 * non-null, which links the card to this parent binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MensagensHomeOldBaseBinding extends ViewDataBinding {
	public final LinearLayout firstContainer;
	public final CardMensagemHomeBaseBinding firstCard;
	public final LinearLayout secondContainer;
	public final CardMensagemHomeBaseBinding secondCard;

	public MensagensHomeOldBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout firstContainer
		, LinearLayout secondContainer
		, TextView tvMgsInteressados
		, CardMensagemHomeBaseBinding firstCard
		, CardMensagemHomeBaseBinding secondCard
	) {
		// Cast before anything else, because the super constructor needs a DataBindingComponent.
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.firstContainer = firstContainer;
		this.firstCard = firstCard;
		if (this.firstCard != null) {
		    setContainedBinding(this.firstCard);
		}
		this.secondContainer = secondContainer;
		this.secondCard = secondCard;
		if (this.secondCard != null) {
		    setContainedBinding(this.secondCard);
		}
	}

}
