/*
 * Holds two nested card bindings for a layout that includes the card twice. Each non-null card is
 * registered with setContainedBinding, which links it to this parent binding; a null card is
 * stored but not registered.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MensagensHomeBaseBinding extends ViewDataBinding {
	public final BaseBinding firstCard;
	public final BaseBinding secondCard;

	public MensagensHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, BaseBinding firstCard
		, BaseBinding secondCard
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.firstCard = firstCard;
		if (this.firstCard != null) {
		    setContainedBinding(this.firstCard);
		}
		this.secondCard = secondCard;
		if (this.secondCard != null) {
		    setContainedBinding(this.secondCard);
		}
	}

}
