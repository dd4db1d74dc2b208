/*
 * Binds a layout whose root is itself an AppCompatCheckBox. No view-id table is used, so
 * mapBindings returns just the root, which goes to CheckBoxBindingBase as checkBox. The flag
 * methods track only whether a rebind is pending.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;

public class CheckBoxBinding extends CheckBoxBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = null;

    public CheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is cast straight to AppCompatCheckBox, so inflating any other root type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds)[0]
            );
        // checkBox is the root, so this clears the root's tag before setRootTag attaches one.
        this.checkBox.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 after the initializer's all-ones value and schedules a rebind.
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
            // Takes and clears the flags under the lock; nothing is bound, so no view changes.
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
