/*
 * Binds a list item with an image and four text views inside a RelativeLayout root: five ids fill
 * slots 1 to 5 of a six-slot array and the constructor hands them to ItemFotoBaseBinding. The root
 * is kept here with its tag cleared, and this binding is set as the root tag. Flags are set by
 * invalidateAll and cleared by executeBindings under the object's lock; nothing else is bound.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class ItemAnuncioBinding extends ItemFotoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_foto, 1);
        viewsWithIds.put(R.id.tvLinha1, 2);
        viewsWithIds.put(R.id.tvData, 3);
        viewsWithIds.put(R.id.tvHora, 4);
        viewsWithIds.put(R.id.tvLinha2, 5);
    }

    public final RelativeLayout rootLayout;

    /**
     * Starts at -1L so the binding counts as pending from creation.
     */
    public long dirtyFlags = -1L;

    public ItemAnuncioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private ItemAnuncioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, and the five views are passed in the base constructor's parameter
        // order rather than slot order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, here 1L, makes hasPendingBindings true until the next
            // executeBindings zeroes it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
