/*
 * Maps the inflated password recovery layout into PasswordRecoveryBinding's constructor and keeps
 * its RelativeLayout root here. There are no includes or variables, so the rest only tracks
 * whether a rebind is pending. It does so through dirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears under the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class PasswordRecoveryContentBinding extends PasswordRecoveryBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zapView, 1);
        sViewsWithIds.put(R.id.lRecEmail, 2);
        sViewsWithIds.put(R.id.etRecEmail, 3);
        sViewsWithIds.put(R.id.btRecuperar, 4);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public PasswordRecoveryContentBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private PasswordRecoveryContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order: the button from slot 4, the EditText from 3,
        // the TextView from 2 and the ImageView from 1.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the field's initial -1 with 0x1 and schedules the first binding
        // pass.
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
