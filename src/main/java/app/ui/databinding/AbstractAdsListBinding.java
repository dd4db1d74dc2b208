/*
 * Typed view holder for the ads list layout. A generated subclass looks the views up and passes
 * them to the constructor, which keeps them in final fields for other code to read. It adds no
 * variables of its own; localFieldCount goes straight to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * One list of the user's ads, with a loading text and a "nothing found" block; the container is
 * the root.
 */
public abstract class AbstractAdsListBinding extends ViewDataBinding {

    public final View container;

    public final ListView listView;

    public final TextView loadingText;

    public final View notFoundLayout;

    public final TextView notFoundParamText;

    public final TextView notFoundText;


    /**
     * Every view argument is stored as given, with no checks.
     */
    public AbstractAdsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View container, ListView listView, TextView loadingText, View notFoundLayout, TextView notFoundParamText, TextView notFoundText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.listView = listView;
        this.loadingText = loadingText;
        this.notFoundLayout = notFoundLayout;
        this.notFoundParamText = notFoundParamText;
        this.notFoundText = notFoundText;
    }
}
