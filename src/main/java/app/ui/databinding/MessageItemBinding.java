/*
 * Base binding for a message list item that holds final references to an image and four text
 * views.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MessageItemBinding extends ViewDataBinding {
    
    public final ImageView ivMensagem;
    
    public final TextView tvData;
    
    public final TextView tvHora;
    
    public final TextView tvMensagem;
    
    public final TextView txtTitulo;
    
    
    /**
     * The four TextView parameters share a type, so the implementation must pass them in exactly
     * this order or the fields silently swap.
     */
    public MessageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivMensagem, TextView tvData, TextView tvHora, TextView tvMensagem, TextView txtTitulo) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.ivMensagem = ivMensagem;
        this.tvData = tvData;
        this.tvHora = tvHora;
        this.tvMensagem = tvMensagem;
        this.txtTitulo = txtTitulo;
    }
}
