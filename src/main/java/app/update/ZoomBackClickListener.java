/*
 * Reverses a gallery zoom when the expanded image is tapped. onClick cancels any running
 * animation, then animates the thumbnail field's view from its current position and scale back to
 * targetRect's corner and the stored scale. HideViewListener restores the views when the animation
 * stops.
 */
package app.update;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class ZoomBackClickListener implements View.OnClickListener {
    public final ImageView thumbnail;

    public final Rect targetRect;

    public final float scale;

    public final View sourceView;

    public final View targetView;

    public ZoomBackClickListener(ImageView thumbnail, Rect targetRect, float scale, View sourceView, View targetView) {
        this.thumbnail = thumbnail;
        this.targetRect = targetRect;
        this.scale = scale;
        this.sourceView = sourceView;
        this.targetView = targetView;
    }

    @Override public void onClick(View dialog) {
        if (AnimationHolder.current != null) {
            AnimationHolder.current.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        // A single-value ofFloat animates from the property's current value, so a zoom-in that was
        // cut short still reverses smoothly from where it stopped.
        set.play(ObjectAnimator.ofFloat(thumbnail, View.X, targetRect.left))
                .with(ObjectAnimator.ofFloat(thumbnail, View.Y, targetRect.top))
                .with(ObjectAnimator.ofFloat(thumbnail, View.SCALE_X, scale))
                .with(ObjectAnimator.ofFloat(thumbnail, View.SCALE_Y, scale));
        set.setDuration(AnimationHolder.durationMs);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new HideViewListener(this));
        set.start();

        set.addListener(new ZoomRestoreListener(this));
        // Stored so that a later zoom can cancel it.
        AnimationHolder.current = set;
    }
}
