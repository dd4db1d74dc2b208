package app.update;

import android.animation.Animator;

/**
 * Hold static variable of animation, help to cancel animation when specified. For example, clicked
 * two thumbnails and animation is running so let cancel it and run new one
 */
public class AnimationHolder {
    /**
     * Only one zoom animation is tracked app-wide; whoever starts one must store it here.
     */
    public static Animator current = null;
    public static int durationMs = 200;
}
