/*
 * Abstract base that only passes the component, root and field count to ViewDataBinding. The cast
 * throws ClassCastException for a non-null component that is not a DataBindingComponent.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearBinding extends ViewDataBinding {

	public BaseLinearBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout lnlClickableLayout, LinearLayout lnlClearLayout) {
		super((DataBindingComponent) bindingComponent, root, localFieldCount);
	}
}
