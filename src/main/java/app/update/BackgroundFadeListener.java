/*
 * Ends a zoom-in. When the animation finishes it fades the target's background from transparent to
 * opaque black over 250 ms. On either finish or cancel it clears AnimationHolder.current, so the
 * next zoom has nothing left to cancel.
 */
package app.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class BackgroundFadeListener extends AnimatorListenerAdapter {
    public final View target;

    public BackgroundFadeListener(View target) {
        this.target = target;
    }

    @Override public void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofObject(target, "backgroundColor", new ArgbEvaluator(), 0x00000000, 0xFF000000)
                .setDuration(250)
                .start();
        AnimationHolder.current = null;
    }

    @Override public void onAnimationCancel(Animator animation) {
        AnimationHolder.current = null;
    }
}
