/*
 * Pages the user's listings: when the list comes to rest near its end it requests the next page,
 * and while scrolling it attaches the loading footer once the list holds more than a default page.
 * Paging state is read and written on MyListingsFragment through its static accessors and its page
 * field.
 */
package app.ui.fragments;

import android.widget.AbsListView;

import app.listeners.ScrollListener;
import app.remote.ZapRequest;
import app.update.NetworkConstants;

import timber.log.Timber;

public class MyListingsScrollListener extends ScrollListener {

    public final MyListingsFragment fragment;

    public MyListingsScrollListener(MyListingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        try {
            if (MyListingsFragment.isLastPage(fragment) || MyListingsFragment.isLoading(fragment))
                return;

            if ((SCROLL_STATE_IDLE == scrollState)) {
                // Fires when the last visible position is within two of the count; with count 22,
                // last visible position 20 or 21 triggers, 19 does not.
                if (MyListingsFragment.getBinding(fragment).listView.getLastVisiblePosition() >=
                        (MyListingsFragment.getBinding(fragment).listView.getCount() - 2)) {
                    MyListingsFragment.setLoading(fragment,true);
                    ++fragment.page;
                    ZapRequest.getAds(fragment, fragment.page, MyListingsFragment.isActive(fragment));
                }
            } else {
                if (MyListingsFragment.getBinding(fragment).listView.getAdapter().getCount() > NetworkConstants.DEFAULT_PAGE_SIZE &&
                        MyListingsFragment.getBinding(fragment).listView.getFooterViewsCount() == 0)
                    MyListingsFragment.getBinding(fragment).listView.addFooterView(MyListingsFragment.getFooterBinding(fragment).getRoot(), null, false);

            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
