/*
 * Turns layout passes of a root view into keyboard open and close events by comparing the visible
 * window frame with the full root height. setSoftKeyboardCallback starts this and
 * unRegisterSoftKeyboardCallback undoes it. Between those calls every global layout measures
 * again, but only changes of state reach the callback.
 */
package app.chat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import timber.log.Timber;

/**
 * Watches the root layout and tells the callback when the soft keyboard opens or closes: the
 * keyboard is taken as open while the visible part of the window is more than a quarter shorter
 * than the root view. The view that had focus when the keyboard opened loses it when the keyboard
 * closes (message 0 to ClearFocusCallback).
 */
public class SoftKeyboardHandler implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final ViewGroup root;
    public final InputMethodManager inputMethodManager;
    public final Handler handler;
    public SoftKeyboardCallback callback;
    public View focusedView;
    public boolean keyboardShown;

    public SoftKeyboardHandler(Context context, ViewGroup root, InputMethodManager inputMethodManager) {
        this.context = context;
        this.root = root;
        this.inputMethodManager = inputMethodManager;
        // Built on the main looper, so the message posted on hide is always handled on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper(), new ClearFocusCallback(this));
    }

    public void setSoftKeyboardCallback(SoftKeyboardCallback callback) {
        Timber.d("SoftKeyboardHandler:setSoftKeyboardCallback");
        this.callback = callback;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unRegisterSoftKeyboardCallback() {
        Timber.d("SoftKeyboardHandler:unRegisterSoftKeyboardCallback");
        // Order matters. The listener is removed first so no new message can be posted, then any
        // pending message is dropped, so no focus handling runs after unregistering.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        handler.removeMessages(0);
        callback = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int rootHeight = root.getRootView().getHeight();
        // Example: a root 1920 px tall with a visible bottom of 1100 leaves 820, which is more
        // than 480, so the keyboard counts as open. A bottom of 1850 leaves 70, so it counts as
        // closed. A height of 0 before the first measure always counts as closed.
        boolean shown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        // Most layout passes leave the state unchanged and stop here.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            focusedView = root.findFocus();
            if (callback != null) {
                callback.onSoftKeyboardShow();
            }
        } else {
            if (callback != null) {
                callback.onSoftKeyboardHide();
            }
            // Posted even with no callback set, so focus handling does not depend on a listener
            // being present.
            handler.sendEmptyMessage(0);
        }
    }

    public interface SoftKeyboardCallback {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
