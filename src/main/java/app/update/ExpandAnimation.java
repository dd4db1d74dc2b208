/*
 * Grows a view's layout height linearly from 0 toward targetHeight, for example 200 at v 0.5 for a
 * target of 400. On the last frame it switches to WRAP_CONTENT so the view then sizes to its
 * content.
 */
package app.update;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class ExpandAnimation extends Animation {
    public final View target;
    public final int targetHeight;

    public ExpandAnimation(View target, int targetHeight) {
        this.target = target;
        this.targetHeight = targetHeight;
    }

    @Override public void applyTransformation(float v, Transformation t) {
        target.getLayoutParams().height = (v == 1)
                ? LinearLayout.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * v);
        target.requestLayout();
        target.invalidate();
    }

    @Override public boolean willChangeBounds() {
        return true;
    }
}
