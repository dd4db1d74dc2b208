/*
 * Binds a ScrollView root holding four ImageButtons that are found through the view-id table and
 * passed to ImageButtonsBaseBinding. The root is kept here. With no variables, the flag methods
 * only track whether a rebind is pending.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import br.com.jalrelix.pro.R;

public class ShareButtonsBinding extends ImageButtonsBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.btn_facebook, 1);
        viewIds.put(R.id.btn_twitter, 2);
        viewIds.put(R.id.btn_gplus, 3);
        viewIds.put(R.id.btn_indicar, 4);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public ShareButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private ShareButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 3, 4, 2 to follow the base's parameter order; all four share one type,
        // so a wrong order compiles but mislabels the buttons.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag attaches its own.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Narrows the initializer's all-ones flags to 0x1 and schedules a rebind.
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
            // Takes and clears the flags under the lock; no view is bound, so none is updated.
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
