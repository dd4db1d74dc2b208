/*
 * Maps the inflated loading footer into LoadingFooterBinding's fields, with the root in slot 0
 * feeding the parent's rootLayout. There are no includes or variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear a shared dirtyFlags value under
 * the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class LoadingFooterItemBinding extends LoadingFooterBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar1, 1);
        sViewsWithIds.put(R.id.tvFimPaginacao, 2);
    }

    public LoadingFooterItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root, the progress bar and the end text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private LoadingFooterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes from slot 0 into the parent, so this subclass needs no root field of its
        // own.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tag that let mapBindings place the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, 0x1 after construction gives true; executeBindings sets the flags to 0,
            // which gives false.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
