/*
 * Abstract base that passes the binding component, root and local field count on to
 * ViewDataBinding. A non-null component that is not a DataBindingComponent fails the cast.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class BaseButtonBinding extends ViewDataBinding {

	public BaseButtonBinding(Object bindingComponent, View root, int localFieldCount, Button btn, TextView clearText) {
		super((DataBindingComponent) bindingComponent, root, localFieldCount);
	}
}
