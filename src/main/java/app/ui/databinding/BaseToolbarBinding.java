/*
 * Base for screens made of a toolbar plus one included layout: it keeps the Toolbar and the
 * included ListBinding, and registers that binding as a contained child when it is not null, so
 * the framework links the two.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    public final ListBinding includedBinding;
    public final Toolbar toolbar;
    public BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ListBinding IncludedBinding,
                                 Toolbar toolbar) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.includedBinding = IncludedBinding;
        // the included layout's binding gets this one as its parent
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        this.toolbar = toolbar;
    }
}
