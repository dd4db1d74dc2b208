/*
 * Abstract holder for the category item's one TextView, handed in by the subclass after view
 * lookup while ViewDataBinding's constructor sets up the binding state.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class CategoryItemBindingBase extends ViewDataBinding {


    @NonNull
        public final TextView textView;

    public CategoryItemBindingBase(Object _bindingComponent, @NonNull View _root, int _localFieldCount
       ,@NonNull TextView textView
        ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
                this.textView = textView;
    }

}
