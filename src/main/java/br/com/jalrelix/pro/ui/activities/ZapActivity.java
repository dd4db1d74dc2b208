/*
 * Abstract base activity that closes an open start-side navigation drawer on Back instead of
 * leaving the screen. At creation it records the default display's metrics in two static fields,
 * and after creation it syncs the drawer toggle. Subclasses set the binding and toggle fields;
 * either may stay null, and each use checks for that first.
 */
package br.com.jalrelix.pro.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;

import app.ui.databinding.MainDrawerBinding;
import app.util.DisplayUtils;

import br.com.jalrelix.pro.global.ZapApplication;

import timber.log.Timber;

public abstract class ZapActivity extends AppCompatActivity {

    public MainDrawerBinding activityMainBinding;

    public ActionBarDrawerToggle drawerToggle;

    // region Navigation Drawer Callback Methods

    private boolean isNavDrawerOpen() {

        Timber.d("ZapActivity:isNavDrawerOpen");

        // The checks short-circuit, so a subclass that never sets the binding, or whose layout has
        // no drawer, is treated as having it closed.
        return activityMainBinding != null && activityMainBinding.drawerLayout != null && activityMainBinding.drawerLayout.isDrawerOpen(Gravity.START);

    }

    @Override
    public void onBackPressed() {

        Timber.d("ZapActivity:onBackPressed");

        // When the drawer is open, Back only closes it, and the superclass handling runs on the
        // next press.
        if (isNavDrawerOpen())
            activityMainBinding.drawerLayout.closeDrawer(Gravity.START);
        else
            super.onBackPressed();

    }

    // endregion

    // region Activity Lifecycle Callback Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("ZapActivity:onCreate");

        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the passed object in place.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both static fields point at the same object, so each activity's onCreate replaces the
        // values for all readers.
        ZapApplication.displayMetrics = DisplayUtils.displayMetrics = displayMetrics;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        Timber.d("ZapActivity:onPostCreate");

        super.onPostCreate(savedInstanceState);

        // Syncing after super.onPostCreate lets the indicator match the drawer state restored from
        // the saved instance.
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        }

    }

    // endregion

}
