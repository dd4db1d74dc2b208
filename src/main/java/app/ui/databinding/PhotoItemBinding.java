/*
 * Binds one photo item: a RelativeLayout root holding an ImageView, a view marking the main photo,
 * its caption text and a selection AppCompatCheckBox. mapBindings fills five slots from the
 * view-id table, and all of them go to PhotoItemBindingBase, the root included. With no variables,
 * the flag methods only track whether a rebind is pending.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class PhotoItemBinding extends PhotoItemBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.imageView, 1);
        viewIds.put(R.id.rl_foto_principal, 2);
        viewIds.put(R.id.tv_foto_principal, 3);
        viewIds.put(R.id.cb_selecao_foto, 4);
    }

    public PhotoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (R.id.rl_foto_principal) is cast only to View, so any view type at that id is
        // accepted; the other slots need the exact widget types.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // rootLayout is slot 0, the root, so this clears the root's plain tag before setRootTag
        // attaches one.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a rebind.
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
        synchronized(this) {
            // Takes and clears the flags under the lock; no view is bound, so none changes.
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
