/*
 * Holds the views of a city search screen: a search EditText with a clear image, a ListView, the
 * surrounding RelativeLayout and a Toolbar. It passes the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class CitySearchBaseBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.EditText searchEditText;

    public final android.widget.ImageView clearSearchImage;
    public final android.widget.ListView cityListView;
    public final android.widget.RelativeLayout searchLayout;
    public final android.support.v7.widget.Toolbar toolbar;

    public CitySearchBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.EditText etBusca, android.widget.ImageView ivLimparBusca
        , android.widget.ListView lvCidadeBairro, android.widget.RelativeLayout rlBusca
        , android.support.v7.widget.Toolbar toolbar
    ) {
        // bindingComponent must be a DataBindingComponent or null, or the cast throws.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.searchEditText = etBusca;
        this.clearSearchImage = ivLimparBusca;
        this.cityListView = lvCidadeBairro;
        this.searchLayout = rlBusca;
        this.toolbar = toolbar;
    }
}
