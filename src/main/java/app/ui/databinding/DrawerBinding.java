/*
 * Base binding for a drawer screen that keeps the drawer and its toolbar as final fields, set once
 * by the constructor.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class DrawerBinding extends ViewDataBinding {
    
    public final DrawerLayout drawerLayout;
    
    public final Toolbar toolbar;
    
    
    /**
     * The Object component is cast to DataBindingComponent before it reaches ViewDataBinding, so
     * callers must pass that type or null.
     */
    public DrawerBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, FrameLayout fragmentContainer, Toolbar toolbar) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }
}
