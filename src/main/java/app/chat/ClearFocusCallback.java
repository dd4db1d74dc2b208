/*
 * Handler callback that, on message code 0, clears focus from the view the SoftKeyboardHandler
 * recorded and then forgets that view.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;

public class ClearFocusCallback implements Handler.Callback {

    public final SoftKeyboardHandler softKeyboardHandler;

    public ClearFocusCallback(SoftKeyboardHandler softKeyboardHandler) {
        this.softKeyboardHandler = softKeyboardHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && softKeyboardHandler.focusedView != null) {
            softKeyboardHandler.focusedView.clearFocus();
            softKeyboardHandler.focusedView = null;
            // Returning true marks the message as handled. Other codes, or no stored view, return
            // false so the Handler's own handleMessage still runs.
            return true;
        }

        return false;
    }

}
