package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds six views of a summary layout, one icon and five TextViews for title, subtitle, price,
 * address and details. A subclass passes them in parameter order. ViewDataBinding's constructor
 * runs first, and then all six are kept in final fields. Two TextView arguments passed in swapped
 * order would compile but show each value in the other's view.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {


    @NonNull
        public final ImageView iconImage;

            @NonNull
        public final TextView titleText;

            @NonNull
        public final TextView subtitleText;

            @NonNull
        public final TextView priceText;

            @NonNull
        public final TextView addressText;

            @NonNull
        public final TextView detailsText;

    public SummaryBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull ImageView iconImage
         ,@NonNull TextView titleText
         ,@NonNull TextView subtitleText
         ,@NonNull TextView priceText
         ,@NonNull TextView addressText
         ,@NonNull TextView detailsText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.iconImage = iconImage;
                this.titleText = titleText;
                this.subtitleText = subtitleText;
                this.priceText = priceText;
                this.addressText = addressText;
                this.detailsText = detailsText;
    }

}
