package app.ui.fragments;

import android.widget.AbsListView;

import app.remote.ZapRequest;
import app.update.NetworkConstants;

/**
 * Loads the next page of lead messages when scrolling stops near the end of the list.
 */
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
        // Nothing happens once the end is reached or while a page is loading. This prevents the
        // same page from being requested twice.
        if (!LeadMessagesFragment.isReachedEnd(this.fragment) && !LeadMessagesFragment.isLoading(this.fragment)) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Close to the end of the list, so load the next page
                if (LeadMessagesFragment.getBinding(this.fragment).lvMensagens.getLastVisiblePosition() >= LeadMessagesFragment.getBinding(this.fragment).lvMensagens.getCount() - 2) {
                    // The loading flag is set before the page advances and the request goes out,
                    // so later scroll events are ignored until it clears.
                    LeadMessagesFragment.setLoading(this.fragment, true);
                    LeadMessagesFragment.nextPage(this.fragment);

                    ZapRequest.getLeadMessages(this.fragment, LeadMessagesFragment.getPage(this.fragment));
                }
            } else if (LeadMessagesFragment.getBinding(this.fragment).lvMensagens.getAdapter().getCount() > NetworkConstants.PAGE_SIZE &&
                    LeadMessagesFragment.getBinding(this.fragment).lvMensagens.getFooterViewsCount() == 0)
                LeadMessagesFragment.getBinding(this.fragment).lvMensagens.addFooterView(LeadMessagesFragment.getLoadingBinding(this.fragment).getRoot(), null, false);
        }
    }
}
