/*
 * Wraps the Toolbar of a toolbar layout; the rating bindings register instances of it as contained
 * bindings.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class ToolbarBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.support.v7.widget.Toolbar toolbar;

    public ToolbarBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
