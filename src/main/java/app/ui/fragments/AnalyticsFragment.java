package app.ui.fragments;

import android.support.v4.app.Fragment;

import com.comscore.Analytics;

import j.a.b_2;

/**
 * Base fragment that reports foreground entry and exit to comScore on every resume and pause of a
 * subclass.
 */
public class AnalyticsFragment
        extends Fragment {
    @Override
    public void onPause() {
        b_2.d.c("ZapFragment:onPause", new Object[0]);
        super.onPause();
        // Exit is reported after super.onPause, and entry after super.onResume, so each pair
        // brackets the visible period.
        Analytics.notifyExitForeground();
    }

    @Override
    public void onResume() {
        b_2.d.c("ZapFragment:onResume", new Object[0]);
        super.onResume();
        Analytics.notifyEnterForeground();
    }
}
