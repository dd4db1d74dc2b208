package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

/**
 * A list screen with a toolbar; other bindings for the same view set reuse this base.
 */
public abstract class ListToolbarBinding extends ViewDataBinding {
    
    public final ListView lvEstados;
    
    public final Toolbar toolbar;
    
    
    public ListToolbarBinding(Object bindingComponent, View root, int localFieldCount, ListView lvEstados, Toolbar toolbar) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.lvEstados = lvEstados;
        this.toolbar = toolbar;
    }
}
