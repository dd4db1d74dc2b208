/*
 * Abstract binding that keeps a ListView and a Toolbar as public final fields, set once from views
 * a subclass has already looked up, with no binding logic of its own.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

public abstract class ListaBaseBinding extends ViewDataBinding {
    public final ListView listView;
    public final Toolbar toolbar;
    public ListaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ListView listView,
                               Toolbar toolbar) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
