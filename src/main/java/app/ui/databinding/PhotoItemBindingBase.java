/*
 * Holds the photo item's views for code that fills or reacts to each item: the selection checkbox,
 * the image, the main-photo marker view, the root and the caption. ViewDataBinding's constructor
 * runs first, then all five views passed are kept in final fields, in parameter order.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PhotoItemBindingBase extends ViewDataBinding {


    @NonNull
        public final AppCompatCheckBox selectCheckBox;

            @NonNull
        public final ImageView photoImage;

            /**
             * Typed as plain View, so callers get only View methods unless they cast.
             */
            @NonNull
        public final View photoFrame;

            @NonNull
        public final RelativeLayout rootLayout;

            @NonNull
        public final TextView captionText;

    public PhotoItemBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull AppCompatCheckBox selectCheckBox
         ,@NonNull ImageView photoImage
         ,@NonNull View photoFrame
         ,@NonNull RelativeLayout rootLayout
         ,@NonNull TextView captionText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.selectCheckBox = selectCheckBox;
                this.photoImage = photoImage;
                this.photoFrame = photoFrame;
                this.rootLayout = rootLayout;
                this.captionText = captionText;
    }

}
