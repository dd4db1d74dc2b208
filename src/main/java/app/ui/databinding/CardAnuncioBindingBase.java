/*
 * Typed holder for the ad card layout, including the binding of the highlight stripe that the card
 * includes. The constructor takes every view of the layout in one long argument list. It keeps
 * twelve of them in final fields and registers the stripe's binding under this one.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Card of one of the user's ads with its included highlight stripe; the row layouts, the code
 * label and the divider are accepted but not stored.
 */
public abstract class CardAnuncioBindingBase extends ViewDataBinding {

    public final Button activateButton;

    public final ImageButton editButton;

    public final CardView cardView;

    public final ImageView photoView;

    /**
     * Binding of the included stripe layout, not a view.
     */
    public final TarjaDestaqueBinding tarjaBinding;

    public final TextView codeText;

    public final TextView validityDateText;

    public final TextView addressText;

    public final LinearLayout validityLayout;

    public final TextView priceText;

    public final TextView leadsText;

    public final TextView typeText;


    /**
     * Watch the names. The field validityLayout receives the LinearLayout passed as
     * validityDateLayout, while the TextView parameter named validityLayout is not stored.
     */
    public CardAnuncioBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Button activateButton, ImageButton editButton, CardView cardView, ImageView photoView, RelativeLayout buttonsLayout, LinearLayout codeLayout, LinearLayout validityDateLayout, LinearLayout addressLayout, LinearLayout priceLayout, LinearLayout leadsLayout, LinearLayout typeLayout, TarjaDestaqueBinding tarjaBinding, TextView codeText, TextView validityDateText, TextView addressText, TextView codeLabelText, TextView validityLayout, TextView priceText, TextView leadsText, TextView typeText, View lineView) {
        super(bindingComponent, root, localFieldCount);
        this.activateButton = activateButton;
        this.editButton = editButton;
        this.cardView = cardView;
        this.photoView = photoView;
        this.tarjaBinding = tarjaBinding;
        // the included stripe's binding gets this one as its parent
        if (this.tarjaBinding != null) {
            setContainedBinding(this.tarjaBinding);
        }
        this.codeText = codeText;
        this.validityDateText = validityDateText;
        this.addressText = addressText;
        // Takes validityDateLayout, the LinearLayout, which matches the field's declared type.
        this.validityLayout = validityDateLayout;
        this.priceText = priceText;
        this.leadsText = leadsText;
        this.typeText = typeText;
    }
}
