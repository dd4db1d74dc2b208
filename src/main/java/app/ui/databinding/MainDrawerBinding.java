/*
 * Base binding for the main drawer screen that holds final references to the drawer, navigation
 * view, toolbar, EditText, list and header views. Besides the direct fields, the constructor fills
 * three alias fields, so code that uses the alternate names reaches the same view objects.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {
    
    public final DrawerLayout drawerLayout;
    
    public final EditText etBusca;
    
    public final ImageView imageView;
    
    public final ListView navListView;
    
    public final NavigationView navigationView;
    
    public final RelativeLayout contentLayout;
    
    public final Toolbar toolbar;
    
    public final View headerBackground;
    
    public final View toolbarContainer;
    
    /**
     * The search bar; the fragments call it searchLayout or searchContainer.
     */
    public final RelativeLayout searchLayout;
    
    /**
     * This is the same object as contentLayout and searchLayout.
     */
    public final RelativeLayout searchContainer;
    
    /**
     * This is the same object as navListView.
     */
    public final ListView searchListView;
    
    
    /**
     * searchEditText is stored as etBusca. searchLayout and searchContainer both point at the
     * contentLayout view, and searchListView points at navListView, so a change made through an
     * alias shows up through the original field.
     */
    public MainDrawerBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, EditText searchEditText, FrameLayout frameLayout, ImageView imageView, ListView navListView, NavigationView navigationView, RelativeLayout contentLayout, Toolbar toolbar, View headerBackground, View toolbarContainer) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.etBusca = searchEditText;
        this.imageView = imageView;
        this.navListView = navListView;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.headerBackground = headerBackground;
        this.toolbarContainer = toolbarContainer;
        this.searchLayout = contentLayout;
        this.searchContainer = contentLayout;
        this.searchListView = navListView;
    }
}
