/*
 * A stateless, single-instance click handler that closes the shared dialog kept in
 * AppUtils.loadingDialog, if one is held.
 */
package app.utils;

import android.view.View;

import timber.log.Timber;

/**
 * "Not now" button of the optional update dialog: closes the dialog.
 */
public final class NotNowClickListener implements View.OnClickListener {

    public static final NotNowClickListener INSTANCE = new NotNowClickListener();

    private NotNowClickListener() {
    }

    @Override
    public void onClick(View view) {
        Timber.d("NotNowClickListener:onClick");
        // With no dialog held, the click only logs and nothing is dereferenced.
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dismiss();
        }
    }
}
