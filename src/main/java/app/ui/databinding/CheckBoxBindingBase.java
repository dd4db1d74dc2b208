package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

/**
 * Abstract holder for the single AppCompatCheckBox, which the subclass supplies after
 * ViewDataBinding's constructor has set up the binding.
 */
public abstract class CheckBoxBindingBase extends ViewDataBinding {


    @NonNull
        public final AppCompatCheckBox checkBox;

    public CheckBoxBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull AppCompatCheckBox checkBox
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.checkBox = checkBox;
    }

}
