/*
 * Holds four image buttons for a subclass that maps them from a layout. The constructor takes them
 * first to fourth, while the fields are declared with the fourth before the third, so match
 * arguments by name rather than by field order.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;

public abstract class ImageButtonsBaseBinding extends ViewDataBinding {
	public final ImageButton ivFirst;
	public final ImageButton ivSecond;
	public final ImageButton ivFourth;
	public final ImageButton ivThird;

	public ImageButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageButton ivFirst
		, ImageButton ivSecond
		, ImageButton ivThird
		, ImageButton ivFourth
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.ivFirst = ivFirst;
		this.ivSecond = ivSecond;
		this.ivThird = ivThird;
		this.ivFourth = ivFourth;
	}

}
