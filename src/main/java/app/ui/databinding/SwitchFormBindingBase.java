package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Holds the views of a form with a Switch: four text inputs, a continue button, a LinearLayout
 * container and a RelativeLayout root. A subclass passes 14 views in parameter order. After
 * ViewDataBinding's constructor runs, 8 are kept: the button, the four inputs, the container, the
 * root and the switch. The three icons, the two TextInputLayouts and helpText are accepted only to
 * fill their places in the parameter list.
 */
public abstract class SwitchFormBindingBase extends ViewDataBinding {


    @NonNull
        public final Button continueButton;

            @NonNull
        public final EditText firstInput;

            @NonNull
        public final EditText secondInput;

            @NonNull
        public final EditText thirdInput;

            @NonNull
        public final EditText fourthInput;

            @NonNull
        public final LinearLayout containerLayout;

            @NonNull
        public final RelativeLayout rootLayout;

            @NonNull
        public final Switch toggleSwitch;

    /**
     * Four EditText parameters sit next to each other, so arguments in the wrong order compile but
     * swap which input each field names.
     */
    public SwitchFormBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull Button continueButton
         ,@NonNull EditText firstInput
         ,@NonNull EditText secondInput
         ,@NonNull EditText thirdInput
         ,@NonNull EditText fourthInput
         ,@NonNull ImageView firstIcon
         ,@NonNull ImageView secondIcon
         ,@NonNull ImageView thirdIcon
         ,@NonNull LinearLayout containerLayout
         ,@NonNull RelativeLayout rootLayout
         ,@NonNull Switch toggleSwitch
         ,@NonNull TextInputLayout firstInputLayout
         ,@NonNull TextInputLayout secondInputLayout
         ,@NonNull TextView helpText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.continueButton = continueButton;
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.thirdInput = thirdInput;
                this.fourthInput = fourthInput;
                this.containerLayout = containerLayout;
                this.rootLayout = rootLayout;
                this.toggleSwitch = toggleSwitch;
    }

}
