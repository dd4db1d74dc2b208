/*
 * Shrinks a view's layout height linearly from startHeight to 0 and requests layout on each frame;
 * for example, startHeight 400 at v 0.25 gives 300.
 */
package app.update;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final View target;
    public final int startHeight;

    public CollapseAnimation(View target, int startHeight) {
        this.target = target;
        this.startHeight = startHeight;
    }

    @Override public void applyTransformation(float v, Transformation t) {
        if (v == 1) {
            target.getLayoutParams().height = 0;
            target.requestLayout();
        } else {
            target.getLayoutParams().height = startHeight - (int) (startHeight * v);
            target.requestLayout();
        }
    }

    /**
     * Tells the animation system that this animation resizes the view.
     */
    @Override public boolean willChangeBounds() {
        return true;
    }
}
