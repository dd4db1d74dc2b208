/*
 * Binds the message detail layout, whose root is a RelativeLayout. The public constructor maps ten
 * slots (the root and nine views found by id), passes the nine to the superclass and keeps the
 * root as container, then marks the binding dirty. Nothing is bound from data, so a binding pass
 * only clears the dirty flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class MessageDetailBindingImpl extends MessageDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 9, and slot 0 is the root, which gives the array size of 10.
        sViewsWithIds.put(R.id.txt_titulo, 1);
        sViewsWithIds.put(R.id.img_mensagem, 2);
        sViewsWithIds.put(R.id.tvNome, 3);
        sViewsWithIds.put(R.id.tvTelefone, 4);
        sViewsWithIds.put(R.id.tvEmail, 5);
        sViewsWithIds.put(R.id.tvData, 6);
        sViewsWithIds.put(R.id.tvHora, 7);
        sViewsWithIds.put(R.id.tvMensagem, 8);
        sViewsWithIds.put(R.id.fab_responder, 9);
    }
    
    public final RelativeLayout container;

    public long mDirtyFlags = -1;

    public MessageDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private MessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: the FloatingActionButton from slot 9
        // first, then the image from slot 2, then seven TextViews from slots 6, 5, 7, 8, 3, 4 and
        // 1. Because the TextViews share a type, a wrong slot here still compiles but swaps
        // fields.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                );
        // The root is kept as container, and its binding tag is cleared after mapping.
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    
    /**
     * Only this binding's own flags matter, since there are no included layouts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
