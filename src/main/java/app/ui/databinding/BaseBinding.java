/*
 * Abstract ViewDataBinding base that stores four of the views a subclass passes in as public final
 * fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseBinding extends ViewDataBinding {
    // variables
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;
    // methods
    public BaseBinding(Object bindingComponent, View root, int localFieldCount,
                          Button cameraBtn,
                          ImageView errorIcon,
                          LinearLayout errorLayout_1,
                          LinearLayout errorLayout_2,
                          LinearLayout imageLayout,
                          LinearLayout rootLayout,
                          TextView actionText,
                          TextView subtitleText,
                          TextView errorTitleText,
                          TextView errorSubTitleText,
                          TextView titleText) {
        // The cast throws ClassCastException if bindingComponent is non-null and is not a
        // DataBindingComponent.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        // The fields come from the error-prefixed arguments, not the arguments with the same name.
        // titleText gets errorTitleText and subtitleText gets errorSubTitleText. actionText gets
        // the argument named titleText.
        this.icon = errorIcon;
        this.titleText = errorTitleText;
        this.subtitleText = errorSubTitleText;
        this.actionText = titleText;
    }
}
