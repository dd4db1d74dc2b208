package app.ui.fragments;

import android.support.design.widget.TabLayout;

import app.listeners.TabSelectedListener;

// Moves the pager to the page of the selected tab.
public class TabToPagerListener extends TabSelectedListener {

    private final MeusAnunciosFragment owner;

    public TabToPagerListener(MeusAnunciosFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used as the page index, so tabs and pages must be in the same order.
        MeusAnunciosFragment.binding(owner).pager.setCurrentItem(tab.getPosition());
    }

}
