/*
 * Concrete binding for the offer preview layout, which has no variables. The static table gives
 * each view id a slot, the public constructor gathers five slots from the root, and the private
 * one casts slots 1 to 4 into the parent's fields. A single dirty bit marks that the first binding
 * pass is pending; invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import br.com.jalrelix.pro.R;

/**
 * Binding for the offer type screen: toolbar, offer list and the two buttons in slots 1 to 4.
 */
public class OfferPreviewBinding extends AbstractOfferPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.offerList, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.applyButton, 4);
    }

    /**
     * -1 sets every bit, so a binding counts as pending from construction until executeBindings
     * first runs.
     */
    public long mDirtyFlags = -1;

    public OfferPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private OfferPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the apply button before the cancel button, the reverse of their slot
        // order, so slot 4 is passed first.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
                );
        root.setTag(null);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
