/*
 * Binds the login drawer layout to the shared drawer base, whose root is the DrawerLayout itself.
 * The public constructor maps three slots (the root plus a toolbar and a FrameLayout found by id),
 * passes them to the superclass and marks the binding dirty. No data is bound, so each binding
 * pass just clears the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import br.com.jalrelix.pro.R;

public class LoginDrawerBindingImpl extends DrawerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found under the id toolbar_login, not toolbar, and lands in slot 1.
        sViewsWithIds.put(R.id.toolbar_login, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public long mDirtyFlags = -1;

    public LoginDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private LoginDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes the superclass drawerLayout field, so this class has no
        // separate container field.
        super(bindingComponent, root, 0
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[1]
                );
        // The tag is cleared through the inherited field after the superclass has stored the view.
        this.drawerLayout.setTag(null);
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
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit and schedules a pass.
     */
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
