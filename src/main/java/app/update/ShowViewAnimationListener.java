/*
 * Animation listener that makes the view visible when the animation starts and again when it ends.
 */
package app.update;

import android.view.View;
import android.view.animation.Animation;

public final class ShowViewAnimationListener implements Animation.AnimationListener {
    public final View view;

    public ShowViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Setting it at start lets the view be seen while it animates in, rather than only after
        // the animation finishes.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
