/*
 * Every AbsListView scroll callback does nothing, so subclasses override only the one they need.
 */
package app.listeners;

import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

}
