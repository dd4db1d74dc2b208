/*
 * Typed holder for the offer type layout. The subclass resolves the two buttons, the list and the
 * toolbar and passes them to the constructor, which keeps them in final public fields. It declares
 * no variables, so nothing here updates the views.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Offer type screen: a toolbar, the list of offer types and the cancel and apply buttons.
 */
public abstract class AbstractOfferPreviewBinding extends ViewDataBinding {

    public final Button applyButton;

    public final Button cancelButton;

    public final RecyclerView offerList;

    public final Toolbar toolbar;


    public AbstractOfferPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button applyButton, Button cancelButton, RecyclerView offerList, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.offerList = offerList;
        this.toolbar = toolbar;
    }
}
