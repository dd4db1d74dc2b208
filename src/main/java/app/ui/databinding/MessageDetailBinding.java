/*
 * Abstract data-binding holder for a message detail layout: each view passed in by a subclass is
 * kept in a public final field, so screens fill in the text, the photo and the reply action
 * directly, with no binding logic here.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one lead message: title, photo, sender, phone, e-mail, date, time, text and
 * the reply button.
 */
public abstract class MessageDetailBinding extends ViewDataBinding {

    public final FloatingActionButton fabResponder;

    public final ImageView ivFoto;

    public final TextView tvData;

    public final TextView tvEmail;

    public final TextView tvHora;

    public final TextView tvTexto;

    public final TextView tvNome;

    public final TextView tvTelefone;

    public final TextView tvTitulo;


    /**
     * Parameter order is the contract with the subclass; seven of the parameters are TextViews, so
     * a swapped argument compiles and shows text in the wrong view.
     */
    public MessageDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FloatingActionButton fabResponder, ImageView ivFoto, TextView tvData, TextView tvEmail, TextView tvHora, TextView tvTexto, TextView tvNome, TextView tvTelefone, TextView tvTitulo) {
        super(bindingComponent, root, localFieldCount);
        this.fabResponder = fabResponder;
        this.ivFoto = ivFoto;
        this.tvData = tvData;
        this.tvEmail = tvEmail;
        this.tvHora = tvHora;
        this.tvTexto = tvTexto;
        this.tvNome = tvNome;
        this.tvTelefone = tvTelefone;
        this.tvTitulo = tvTitulo;
    }
}
