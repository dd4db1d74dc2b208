/*
 * Typed holder for the ads pager layout. A subclass finds the three views and passes them in, and
 * they stay fixed for the life of the binding, with no bound variables.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * The user's ads screen: tabs for active and inactive ads over a pager, and a text for errors.
 */
public abstract class AbstractAdsPagerBinding extends ViewDataBinding {

    public final TextView loadingText;

    public final ViewPager pager;

    public final TabLayout tabLayout;


    public AbstractAdsPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView loadingText, ViewPager pager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loadingText = loadingText;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
