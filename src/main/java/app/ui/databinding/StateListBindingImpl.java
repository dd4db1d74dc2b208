/*
 * Binds a list screen with a RelativeLayout root to the shared list-and-toolbar base. The public
 * constructor maps three slots (the root, and the toolbar and list found by id), passes the last
 * two to the superclass, keeps the root as container and marks the binding dirty. With nothing
 * bound from data, a pass only resets the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

public class StateListBindingImpl extends ListToolbarBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toolbar and lv_estados take slots 1 and 2, and slot 0 is the root, so the array size is
        // 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lv_estados, 2);
    }
    
    public final RelativeLayout container;

    public long mDirtyFlags = -1;

    public StateListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private StateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list (slot 2) precedes the toolbar (slot 1) to match the superclass parameter order.
        super(bindingComponent, root, 0
                , (ListView) bindings[2]
                , (Toolbar) bindings[1]
                );
        // The root is kept as container, and its binding tag is cleared after the cast.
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
     * Returns true only between invalidateAll (or construction) and the next pass.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
