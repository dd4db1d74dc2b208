/*
 * Once the animation it listens to ends, starts a 250 ms ObjectAnimator on the zoom listener's
 * targetView that drives setBackgroundColor through ArgbEvaluator, so every channel, alpha
 * included, moves smoothly from opaque black to transparent.
 */
package app.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;

/**
 * When the zoom-back ends, fades the container's background from opaque black back to
 * transparent over 250 ms, undoing BackgroundFadeListener. On cancel the fade is skipped.
 */
public final class ZoomRestoreListener extends AnimatorListenerAdapter {
    public final ZoomBackClickListener zoomListener;

    public ZoomRestoreListener(ZoomBackClickListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override public void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofObject(zoomListener.targetView, "backgroundColor", new ArgbEvaluator(), 0xFF000000, 0x00000000)
                .setDuration(250)
                .start();
    }
}
