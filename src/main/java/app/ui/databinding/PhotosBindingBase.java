/*
 * Holds the photos step's nested gallery binding and its views: continue button, container frame,
 * expanded image and count text. After ViewDataBinding's constructor runs, the nested binding is
 * stored and registered as contained in this one; then the views are stored. Of the seven
 * arguments, contagemFotosLayout and continueLayout are accepted for the parameter order but not
 * kept.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PhotosBindingBase extends ViewDataBinding {

        @NonNull
        public final ListBinding galleryContent;

            @NonNull
        public final Button continueButton;

            @NonNull
        public final FrameLayout containerFrame;

            @NonNull
        public final ImageView expandedImage;

            @NonNull
        public final TextView countText;

    public PhotosBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ,@NonNull ListBinding galleryContent
         ,@NonNull Button continueButton
         ,@NonNull FrameLayout containerFrame
         ,@NonNull ImageView expandedImage
         ,@NonNull LinearLayout contagemFotosLayout
         ,@NonNull RelativeLayout continueLayout
         ,@NonNull TextView countText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.galleryContent = galleryContent;
        // Registration is skipped when the nested binding is null; otherwise setContainedBinding
        // links it to this binding.
        if(this.galleryContent != null) {
            setContainedBinding(this.galleryContent);
        }
        this.continueButton = continueButton;
        this.containerFrame = containerFrame;
        this.expandedImage = expandedImage;
        this.countText = countText;
    }

}
