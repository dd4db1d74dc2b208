/*
 * Supplies a two-page pager of MyListingsFragment instances, built once with arguments 0 and 1 and
 * kept for the adapter's life. Its notifyDataSetChanged override also sets both pages back to page
 * 1 and refreshes them.
 */
package app.listing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.ui.fragments.MyListingsFragment;

import timber.log.Timber;

public class MyListingsPagerAdapter extends FragmentPagerAdapter {
  public MyListingsFragment[] fragments;

  public MyListingsPagerAdapter(FragmentManager fm) {
    super(fm);
    Timber.d("MeusAnunciosPagerAdapter:MeusAnunciosPagerAdapter(fm)");
    fragments = new MyListingsFragment[2];
    fragments[0] = MyListingsFragment.newInstance(0);
    fragments[1] = MyListingsFragment.newInstance(1);
  }

  @Override
  public int getCount() {
    return fragments.length;
  }

  @Override
  public Fragment getItem(int position) {
    // Returns the stored instance, so position must be 0 or 1.
    return fragments[position];
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    // Page counters are reset before refresh so each fragment reloads from its first page.
    fragments[0].page = 1;
    fragments[1].page = 1;
    fragments[0].refresh();
    fragments[1].refresh();
  }
}
