package app.listeners;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.e_2 {
	
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void a(int position) {}

}
