/*
 * Snackbar callback that brings the soft keyboard back up for the given EditText, but only when
 * the snackbar goes away by itself. The application instance supplies the input method service.
 */
package app.update;

import android.support.design.widget.Snackbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.jalrelix.pro.global.ZapApplication;

public final class KeyboardSnackbarCallback extends Snackbar.Callback {
    public final EditText editText;

    public KeyboardSnackbarCallback(EditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar1, int event) {
        Snackbar sb = (Snackbar) transientBottomBar1;
        // Event 2 is the timeout dismissal, so a swipe, an action click or a manual dismiss leaves
        // the keyboard hidden; flag 1 requests an implicit show.
        if (event == 2) {
            ((InputMethodManager) ZapApplication.instance.getSystemService("input_method")).showSoftInput(editText, 1);
        }

    }

    @Override
    public void onShown(Snackbar transientBottomBar1) {
        Snackbar sb = (Snackbar) transientBottomBar1;
    }
}
