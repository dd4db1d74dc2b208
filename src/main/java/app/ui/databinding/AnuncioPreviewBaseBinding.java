/*
 * Keeps the views of a screen with an app bar, a floating action button, two image views and a
 * text view as public final fields, filled once by a subclass constructor from views it has
 * already looked up. The included item layout arrives as an OfertaBaseBinding and is registered as
 * a contained binding, so the framework treats it as a child of this one.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AnuncioPreviewBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final OfertaBaseBinding includedItem;
    public final FloatingActionButton fabEditar;
    public final ImageView fotoPreview;
    public final ImageView fotoEdit;
    public final TextView quantidadeFotosText;
    public AnuncioPreviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppBarLayout appBar,
                                        OfertaBaseBinding ItemLista,
                                        FloatingActionButton fabEditar,
                                        ImageView fotoPreview,
                                        ImageView fotoEdit,
                                        TextView quantidadeFotosText) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.includedItem = ItemLista;
        // the included layout's binding gets this one as its parent
        ViewDataBinding included = this.includedItem;
        // A null included binding is skipped, so the child link is set only when one was passed
        // in.
        if (included != null) {
            setContainedBinding(included);
        }
        this.fabEditar = fabEditar;
        this.fotoPreview = fotoPreview;
        this.fotoEdit = fotoEdit;
        this.quantidadeFotosText = quantidadeFotosText;
    }
}
