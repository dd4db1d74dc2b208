package app.listeners;

import android.support.design.widget.TabLayout;

public class TabSelectedListener implements TabLayout.b_2 {

	@Override
	public void a(TabLayout.e_2 tab) {}
	
	@Override
	public void b(TabLayout.e_2 tab) {}
	
}
