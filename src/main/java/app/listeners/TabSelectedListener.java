/*
 * Unselect and reselect are no-ops, leaving onTabSelected as the only method a subclass must
 * write.
 */
package app.listeners;

import android.support.design.widget.TabLayout;

public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {}
	
	@Override
	public void onTabReselected(TabLayout.Tab tab) {}
	
}
