/*
 * Holds the description step's views: the continue button, the text input, the ScrollView root and
 * the counter text. The subclass passes seven views in parameter order; after ViewDataBinding's
 * constructor runs, four are kept in final fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class DescriptionBindingBase extends ViewDataBinding {


    @NonNull
        public final Button continueButton;

            @NonNull
        public final EditText descriptionInput;

            @NonNull
        public final ScrollView scrollView;

            @NonNull
        public final TextView counterText;

    /**
     * descriptionLayout, continueLayout and descriptionTitleText are accepted for the parameter
     * order but not stored.
     */
    public DescriptionBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull Button continueButton
         ,@NonNull EditText descriptionInput
         ,@NonNull LinearLayout descriptionLayout
         ,@NonNull RelativeLayout continueLayout
         ,@NonNull ScrollView scrollView
         ,@NonNull TextView counterText
         ,@NonNull TextView descriptionTitleText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.continueButton = continueButton;
                this.descriptionInput = descriptionInput;
                this.scrollView = scrollView;
                this.counterText = counterText;
    }

}
