/*
 * Animation listener that applies a visibility value chosen by the caller to the view once the
 * animation ends. It acts on nothing at start or repeat.
 */
package app.update;

import android.view.View;
import android.view.animation.Animation;

public final class SetVisibilityOnAnimationEnd implements Animation.AnimationListener {

    public final View view;
    public final int visibility;

    public SetVisibilityOnAnimationEnd(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any View visibility constant can be passed, so this covers both hiding and showing.
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
