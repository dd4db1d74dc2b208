/*
 * Finishes a zoom-back. On end and on cancel alike it restores sourceView's alpha, hides the
 * listener's thumbnail view and clears AnimationHolder.current, so the views are reset even when a
 * new zoom interrupts this one.
 */
package app.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewListener extends AnimatorListenerAdapter {
    public final ZoomBackClickListener zoomListener;

    public HideViewListener(ZoomBackClickListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override public void onAnimationEnd(Animator animation) {
        zoomListener.sourceView.setAlpha(1f);
        zoomListener.thumbnail.setVisibility(View.GONE);
        AnimationHolder.current = null;
    }

    @Override public void onAnimationCancel(Animator animation) {
        zoomListener.sourceView.setAlpha(1f);
        zoomListener.thumbnail.setVisibility(View.GONE);
        AnimationHolder.current = null;
    }
}
