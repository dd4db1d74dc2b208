/*
 * Holds a subtype item's text and arrow image, stored in parameter order after ViewDataBinding's
 * constructor runs, for code that fills each list row.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SubtypeItemBindingBase extends ViewDataBinding {


    @NonNull
        public final TextView itemText;

            @NonNull
        public final ImageView arrowImage;

    public SubtypeItemBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull TextView itemText
         ,@NonNull ImageView arrowImage
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.itemText = itemText;
                this.arrowImage = arrowImage;
    }

}
