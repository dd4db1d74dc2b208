/*
 * Base fragment that reports foreground changes to the comScore Analytics SDK, signalling exit on
 * pause and entry on resume, each after the superclass call.
 */
package app.ui.fragments;

import android.support.v4.app.Fragment;

import com.comscore.Analytics;

import timber.log.Timber;

public class AnalyticsFragment
        extends Fragment {
    @Override
    public void onPause() {
        Timber.d("ZapFragment:onPause");
        super.onPause();
        Analytics.notifyExitForeground();
    }

    @Override
    public void onResume() {
        Timber.d("ZapFragment:onResume");
        super.onResume();
        Analytics.notifyEnterForeground();
    }
}
