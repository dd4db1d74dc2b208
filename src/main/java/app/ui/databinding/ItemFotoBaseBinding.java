/*
 * Holds an image view and four text views as public final fields, set once by a subclass
 * constructor from views it has already looked up; it adds no binding logic of its own.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemFotoBaseBinding extends ViewDataBinding {
    public final ImageView fotoView;
    public final TextView linha1Text;
    public final TextView dataText;
    public final TextView horaText;
    public final TextView linha2Text;
    /**
     * The four TextView parameters share a type, so only their position decides which field each
     * view lands in.
     */
    public ItemFotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView fotoView,
                                  TextView linha1Text,
                                  TextView dataText,
                                  TextView horaText,
                                  TextView linha2Text) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.fotoView = fotoView;
        this.linha1Text = linha1Text;
        this.dataText = dataText;
        this.horaText = horaText;
        this.linha2Text = linha2Text;
    }
}
