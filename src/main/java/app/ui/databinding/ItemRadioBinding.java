/*
 * Abstract binding holding an image view and a radio button as public final fields, set once from
 * views a subclass constructor passes in; it adds no binding logic of its own.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

public abstract class ItemRadioBinding extends ViewDataBinding {
    public final ImageView fotoView;
    public final RadioButton radioButton;
    public ItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView fotoView,
                               RadioButton radioButton) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.fotoView = fotoView;
        this.radioButton = radioButton;
    }
}
