/*
 * Base binding for a list screen that holds a loading text, an image and a list view as final
 * fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public abstract class EmptyListBinding extends ViewDataBinding {
    
    public final ImageView ivSemMensagens;
    
    public final ListView listView;
    
    public final TextView tvLoading;
    
    
    /**
     * The component argument is cast to DataBindingComponent, so passing any other non-null type
     * throws ClassCastException.
     */
    public EmptyListBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSemMensagens, ListView listView, TextView tvLoading) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.ivSemMensagens = ivSemMensagens;
        this.listView = listView;
        this.tvLoading = tvLoading;
    }
}
