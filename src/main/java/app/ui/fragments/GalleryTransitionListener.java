/*
 * Runs the zoom-in of a gallery photo once Glide reports that the image is ready. It measures the
 * tapped thumbnail and the container relative to the container's origin, widens the thumbnail
 * rectangle to the container's aspect ratio, and animates the expanded image from there to full
 * size. Through AnimationHolder.current only one zoom runs at a time. The ZoomBackClickListener
 * set on the expanded image reverses the move using the same start rectangle and scale.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.ui.databinding.PhotoItemBindingBase;
import app.update.AnimationHolder;
import app.update.BackgroundFadeListener;
import app.update.ZoomBackClickListener;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GalleryTransitionListener implements RequestListener {
    public final AnuncieGaleriaFragment.GaleriaClickListener galleryHolder;
    public final View anchorView;

    public GalleryTransitionListener(AnuncieGaleriaFragment.GaleriaClickListener galleryHolder, View anchorView) {
        this.galleryHolder = galleryHolder;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        timber.log.Timber.d("AnuncieGaleriaFragment:GaleriaClickListener:onClick:onException");
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromCache, boolean isFirstResource) {
        timber.log.Timber.d("AnuncieGaleriaFragment:GaleriaClickListener:onClick:onResourceReady");

        // anchorView must carry a PhotoItemBindingBase binding, whose photo image is where the
        // zoom starts.
        View thumbnail = ((PhotoItemBindingBase) DataBindingUtil.getBinding(anchorView)).photoImage;
        final ImageView expandedImageView = AnuncieGaleriaFragment.getBinding(galleryHolder.fragment).expandedImage;
        final View container = AnuncieGaleriaFragment.getBinding(galleryHolder.fragment).containerFrame;

        // A running zoom is cancelled first. Its listener clears AnimationHolder.current, and the
        // new set is stored there only after it starts.
        if (AnimationHolder.current != null) {
            AnimationHolder.current.cancel();
        }

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        thumbnail.getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        final float startScale;
        // Comparing width-to-height ratios picks the side to stretch, so the start rectangle gets
        // the final aspect ratio and one uniform scale fits both axes. Example: final 1000x2000
        // and thumbnail 100x100 take the else branch, giving startScale 0.1 and start height 200,
        // so top and bottom each move by 50 to make 100x200.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally.
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically.
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // The thumbnail is made invisible, not removed, so the zoom-back listener can restore its
        // alpha.
        thumbnail.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);

        // Set the pivot point for scaling
        expandedImageView.setPivotX(0f);
        expandedImageView.setPivotY(0f);

        // Because the pivot is the top-left corner, animating X and Y moves that corner and
        // scaling grows from it, which is why the start rectangle's left and top are used.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f));
        set.setDuration(AnimationHolder.durationMs);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new BackgroundFadeListener(container));
        set.start();
        AnimationHolder.current = set;

        expandedImageView.setOnClickListener(
                new ZoomBackClickListener(expandedImageView, startBounds, startScale, thumbnail, container));
        // Returning false lets Glide put the image into its target as usual.
        return false;
    }
}
