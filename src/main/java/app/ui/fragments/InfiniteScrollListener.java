/*
 * Drives paging for the lead message list from scroll-state changes, reading and updating the
 * fragment's last-page, loading and page state. When the list settles near its end, it requests
 * the next page, filtered by the search term only while searching. During active scrolling, it
 * adds the loading footer once the list holds more than a page.
 */
package app.ui.fragments;

import android.widget.AbsListView;

import app.remote.ZapRequest;
import app.update.NetworkConstants;

public class InfiniteScrollListener implements AbsListView.OnScrollListener {
    public final LeadMessagesFragment fragment;

    public InfiniteScrollListener(LeadMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!LeadMessagesFragment.isLastPage(this.fragment) && !LeadMessagesFragment.isLoading(this.fragment)) {
            // Near the end means within the last two rows: with 20 rows, stopping with position 18
            // or 19 visible starts a load.
            if (scrollState == SCROLL_STATE_IDLE) {
                // Close to the end of the list, so load the next page
                if (LeadMessagesFragment.getBinding(this.fragment).listView.getLastVisiblePosition() >= LeadMessagesFragment.getBinding(this.fragment).listView.getCount() - 2) {
                    // Loading is set before the request so later idle events are ignored until it
                    // is cleared. The page is incremented first so the request asks for the new
                    // page number.
                    LeadMessagesFragment.setLoading(this.fragment, true);
                    LeadMessagesFragment.incrementPage(this.fragment);

                    ZapRequest.getLeadMessagesPage(this.fragment, this.fragment.searching ? this.fragment.searchTerm : "", LeadMessagesFragment.getPage(this.fragment));
                }
            } else if (LeadMessagesFragment.getBinding(this.fragment).listView.getAdapter().getCount() > NetworkConstants.PAGE_SIZE &&
                    LeadMessagesFragment.getBinding(this.fragment).listView.getFooterViewsCount() == 0)
                LeadMessagesFragment.getBinding(this.fragment).listView.addFooterView(LeadMessagesFragment.getFooterBinding(this.fragment).getRoot(), null, false);
        }
    }
}
