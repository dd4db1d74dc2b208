/*
 * Binds the empty-list layout, whose root is a LinearLayout holding a loading text, an image and a
 * list view. The public constructor maps four slots by id, hands the three child views to the
 * superclass, keeps the root as container and marks the binding dirty. No variables or observed
 * fields exist, so a binding pass only clears the dirty flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class EmptyListBindingImpl extends EmptyListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // This layout has no included sub-layouts.
        sIncludes = null;
        // The ids map to slots 1 to 3. Slot 0 is the root, so mapBindings is told to allocate 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLoading, 1);
        sViewsWithIds.put(R.id.ivSemMensagens, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    
    public final LinearLayout container;

    public long mDirtyFlags = -1;

    public EmptyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private EmptyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ListView) bindings[3]
                , (TextView) bindings[1]
                );
        // Slot 0 is the root view, and its binding tag is cleared once it has been cast.
        this.container = (LinearLayout) bindings[0];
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
     * Reports pending only while the flags are nonzero: from construction or invalidateAll until
     * the next pass.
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
            // 1 is the only dirty bit this binding uses.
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
