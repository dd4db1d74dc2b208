/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab at the same index
 * in the owner fragment's binding is selected, and an index without a tab is ignored.
 */
package app.ui.fragments;

import android.support.design.widget.TabLayout;

import app.listeners.PageChangeListener;

// Selects the tab that matches the page shown by the pager.
public class PagerToTabListener extends PageChangeListener {

    private final MeusAnunciosFragment owner;

    public PagerToTabListener(MeusAnunciosFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = MeusAnunciosFragment.binding(owner).tabLayout.getTabAt(position);
        if (tab != null)
            tab.select();
    }

}
