/*
 * Maps a flag row layout into ItemRadioBinding's constructor and keeps the root itself. The layout
 * is a LinearLayout holding a flag ImageView and a RadioButton. With no includes or variables, the
 * remaining methods just keep a dirtyFlags value that invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;

import br.com.jalrelix.pro.R;

public class FlagRadioBinding extends ItemRadioBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_flag, 1);
        sViewsWithIds.put(R.id.radio, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FlagRadioBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root at 0, the flag image at 1 and the radio button at 2,
        // which is sViewsWithIds plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private FlagRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an ImageView and slot 2 a RadioButton, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (RadioButton) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the same view.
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks pending work, and 0x1 is the only bit set here.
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
