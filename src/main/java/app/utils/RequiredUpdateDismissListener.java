/*
 * Holds one Activity and finishes it from onDismiss; it keeps no other state and does not check
 * which dialog closed.
 */
package app.utils;

import android.app.Activity;
import android.content.DialogInterface;

import timber.log.Timber;

/**
 * Closing the required update dialog without updating closes the screen behind it.
 */
public class RequiredUpdateDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;

    public RequiredUpdateDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Timber.d("RequiredUpdateDismissListener:onDismiss");
        // Fires on any dismissal, including a back press or a programmatic dismiss().
        activity.finish();
    }
}
