/*
 * Holds the characteristics form's views for code that reads and fills the form: the continue
 * button, the inputs for bedrooms, suites, bathrooms, parking and two areas, two LinearLayout
 * containers and three TextInputLayouts. The subclass finds the views and passes them all to the
 * constructor, which calls ViewDataBinding's constructor first and then stores twelve in final
 * fields. Callers reach the stored views only through these fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class CharacteristicsBindingBase extends ViewDataBinding {


    @NonNull
        public final Button continueButton;

            @NonNull
        public final EditText totalAreaInput;

            @NonNull
        public final EditText usableAreaInput;

            @NonNull
        public final EditText bathroomsInput;

            @NonNull
        public final EditText bedroomsInput;

            @NonNull
        public final LinearLayout bedroomsContainer;

            @NonNull
        public final EditText suitesInput;

            @NonNull
        public final LinearLayout suitesContainer;

            @NonNull
        public final EditText parkingInput;

            @NonNull
        public final android.support.design.widget.TextInputLayout totalAreaLayout;

            @NonNull
        public final android.support.design.widget.TextInputLayout usableAreaLayout;

            @NonNull
        public final android.support.design.widget.TextInputLayout bedroomsLayout;

    /**
     * The constructor takes 22 views, but the icons, caracteristicasLayout, bathroomsLayout,
     * suitesLayout and parkingLayout are accepted and then dropped. Callers must still pass them in
     * this order.
     */
    public CharacteristicsBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull Button continueButton
         ,@NonNull EditText totalAreaInput
         ,@NonNull EditText usableAreaInput
         ,@NonNull EditText bathroomsInput
         ,@NonNull EditText bedroomsInput
         ,@NonNull LinearLayout bedroomsContainer
         ,@NonNull EditText suitesInput
         ,@NonNull LinearLayout suitesContainer
         ,@NonNull EditText parkingInput
         ,@NonNull ImageView areaTotalIcon
         ,@NonNull ImageView areaUtilIcon
         ,@NonNull ImageView bathroomsIcon
         ,@NonNull ImageView bedroomsIcon
         ,@NonNull ImageView suitesIcon
         ,@NonNull ImageView parkingIcon
         ,@NonNull LinearLayout caracteristicasLayout
         ,@NonNull android.support.design.widget.TextInputLayout totalAreaLayout
         ,@NonNull android.support.design.widget.TextInputLayout usableAreaLayout
         ,@NonNull android.support.design.widget.TextInputLayout bathroomsLayout
         ,@NonNull android.support.design.widget.TextInputLayout bedroomsLayout
         ,@NonNull android.support.design.widget.TextInputLayout suitesLayout
         ,@NonNull android.support.design.widget.TextInputLayout parkingLayout
        ) {
        // The ViewDataBinding constructor must run before any field is set. Each final field can
        // be assigned only here, so adding a kept view means adding both a field and an
        // assignment.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                // @NonNull is only an annotation: a null argument would be stored as it is.
                this.continueButton = continueButton;
                this.totalAreaInput = totalAreaInput;
                this.usableAreaInput = usableAreaInput;
                this.bathroomsInput = bathroomsInput;
                this.bedroomsInput = bedroomsInput;
                this.bedroomsContainer = bedroomsContainer;
                this.suitesInput = suitesInput;
                this.suitesContainer = suitesContainer;
                this.parkingInput = parkingInput;
                // Only the total-area, usable-area and bedrooms TextInputLayouts are kept; the
                // other layouts stay reachable only through the view tree.
                this.totalAreaLayout = totalAreaLayout;
                this.usableAreaLayout = usableAreaLayout;
                this.bedroomsLayout = bedroomsLayout;
    }

}
