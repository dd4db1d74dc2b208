/*
 * Ties the dismissal of a dialog to the screen that showed it: the listener holds one Activity and
 * finishes it from onDismiss, whichever way the dialog closed.
 */
package app.utils;

import android.app.Activity;
import android.content.DialogInterface;

import timber.log.Timber;

/**
 * Closing the remote block dialog closes the screen behind it, so a blocked app cannot be used.
 */
public class BlockDialogDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;

    public BlockDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Timber.d("BlockDialogDismissListener:onDismiss");
        // Runs on every dismissal, including back presses and programmatic dismiss() calls.
        activity.finish();
    }
}
