/*
 * Binds the category item layout: the view-id table and mapBindings find the root RelativeLayout
 * and one TextView, the TextView goes to CategoryItemBindingBase and the root is kept here. There
 * are no variables or observed fields, so the dirty flag only records whether a rebind is pending,
 * and executeBindings clears it without changing any view.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class CategoryItemBinding extends CategoryItemBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Puts R.id.item_categoria in slot 1 of the bindings array; slot 0 is always the root, so
     * mapBindings is asked for 2 slots.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.item_categoria, 1);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree, then the private constructor casts each
        // slot; a layout whose view at an id has another type fails with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read. This comes before setRootTag so the
        // tag that call attaches to the root is the one left in place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has just set every flag bit, because it runs after super returns;
        // invalidateAll narrows that to 0x1 and schedules a rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock invalidateAll uses, so a later
        // invalidateAll sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
