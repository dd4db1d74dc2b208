/*
 * Holds the tag item's single label TextView, stored after ViewDataBinding's constructor has run.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TagItemBindingBase extends ViewDataBinding {


    @NonNull
        public final TextView labelText;

    public TagItemBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull TextView labelText
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.labelText = labelText;
    }

}
