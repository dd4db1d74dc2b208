package br.com.jalrelix.pro.ui.activities;

import a.c.i.a.b_2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;

import app.ui.databinding.MainDrawerBinding;

import br.com.jalrelix.pro.global.ZapApplication;

/**
 * Subclasses set activityMainBinding and drawerToggle; either may stay null, and the drawer
 * handling below is then skipped.
 */
public abstract class ZapActivity extends AppCompatActivity {

    public MainDrawerBinding activityMainBinding;

    public b_2 drawerToggle;

    // region Navigation Drawer Callback Methods

    private boolean isNavDrawerOpen() {

        j.a.b_2.d.c("ZapActivity:isNavDrawerOpen", new Object[0]);

        // The null checks let activities without a binding or drawer layout fall through to the
        // default back behaviour.
        return activityMainBinding != null && activityMainBinding.drawerLayout != null && activityMainBinding.drawerLayout.f(Gravity.START);

    }

    @Override
    public void onBackPressed() {

        j.a.b_2.d.c("ZapActivity:onBackPressed", new Object[0]);

        if (isNavDrawerOpen())
            activityMainBinding.drawerLayout.a(Gravity.START);
        else
            super.onBackPressed();

    }

    // endregion

    // region Activity Lifecycle Callback Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {

        j.a.b_2.d.c("ZapActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);

        // The shared metrics in ZapApplication are replaced each time any subclass is created,
        // after super.onCreate.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ZapApplication.displayMetrics = displayMetrics;

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        j.a.b_2.d.c("ZapActivity:onPostCreate", new Object[0]);

        super.onPostCreate(savedInstanceState);

        // These calls run in onPostCreate, after onCreate and any state restore, and only when a
        // subclass has set a toggle.
        if (drawerToggle != null) {
            drawerToggle.a(true);
            drawerToggle.b();
        }

    }

    // endregion

}
