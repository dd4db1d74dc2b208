package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import j.a.b_2;

/**
 * Fragment shown when there are no listings; it hides the search action while it is on screen and
 * restores the drawer toggle when it leaves.
 */
public class NoListingsFragment
        extends AnalyticsFragment {
    public MainActivity activity;
    public MenuItem searchItem;

    @Override
    public void onAttach(Context context) {
        b_2.d.c("SemAnunciosFragment:onAttach", new Object[0]);
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        b_2.d.c("SemAnunciosFragment:onCreateView", new Object[0]);
        b_2.d.a("Fragment_atual", new Object[0]);
        return inflater.inflate(R.layout.fragment_sem_anuncios, container, false);
    }

    @Override
    public void onDestroy() {
        b_2.d.c("SemAnunciosFragment:onDestroy", new Object[0]);
        // searchItem is only set once onPrepareOptionsMenu has run, so it can still be null if the
        // fragment is destroyed before the menu was prepared.
        if (searchItem != null)
            searchItem.setVisible(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        b_2.d.c("SemAnunciosFragment:onDetach", new Object[0]);
        // activity is assigned in onAttach, so it is non-null here as long as the host is a
        // MainActivity.
        final a.c.i.a.b_2 actionBarDrawerToggle = activity.drawerToggle;

        // The toggle fields are cleared and reset before super.onDetach so the drawer toggle is
        // back in its default state for the next screen.
        actionBarDrawerToggle.j = null;
        actionBarDrawerToggle.a(true);

        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        b_2.d.c("SemAnunciosFragment:onPrepareOptionsMenu", new Object[0]);
        // Assumes the menu holds R.id.action_buscar; findItem returns null otherwise and the next
        // line would throw.
        searchItem = menu.findItem(R.id.action_buscar);
        searchItem.setVisible(false);
    }
}
