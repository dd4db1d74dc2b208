/*
 * Fragment that inflates a fixed layout, keeps the search action hidden while shown, and on detach
 * leaves the host's drawer toggle with its indicator on and no toolbar navigation listener.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import timber.log.Timber;

public class NoListingsFragment
        extends AnalyticsFragment {
    public MainActivity activity;
    /**
     * Kept from onPrepareOptionsMenu so onDestroy can hide the same item; null until the menu is
     * prepared.
     */
    public MenuItem searchItem;

    @Override
    public void onAttach(Context context) {
        Timber.d("SemAnunciosFragment:onAttach");
        super.onAttach(context);
        // Uses getActivity rather than the context argument; the cast requires a MainActivity
        // host.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("SemAnunciosFragment:onCreateView");
        Timber.i("Fragment_atual");
        return inflater.inflate(R.layout.fragment_sem_anuncios, container, false);
    }

    @Override
    public void onDestroy() {
        Timber.d("SemAnunciosFragment:onDestroy");
        if (searchItem != null)
            searchItem.setVisible(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Timber.d("SemAnunciosFragment:onDetach");
        // Reads the activity's public drawerToggle field, which both calls below dereference.
        final ActionBarDrawerToggle actionBarDrawerToggle = activity.drawerToggle;

        actionBarDrawerToggle.setToolbarNavigationClickListener(null);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);

        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("SemAnunciosFragment:onPrepareOptionsMenu");
        // Expects the menu to contain action_buscar; the item is hidden each time the menu is
        // prepared.
        searchItem = menu.findItem(R.id.action_buscar);
        searchItem.setVisible(false);
    }
}
