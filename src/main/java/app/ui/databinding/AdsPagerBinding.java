/*
 * Concrete binding for the ads pager layout. mapBindings fills four slots once: the root plus the
 * three views with ids. The private constructor casts them into the base fields, and with no
 * variables the bind cycle only sets and clears a flag.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

/**
 * Binding for the user's ads screen: tabs at slot 1, pager at slot 2 and the loading text at slot 3.
 */
public class AdsPagerBinding extends AbstractAdsPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the put order here: tabs 1, pager 2, loading text 3.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.loadingText, 3);
    }

    /**
     * -1 marks everything as pending before the constructor finishes.
     */
    public long mDirtyFlags = -1;

    public AdsPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private AdsPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes text, pager, tabs, the reverse of the slot numbers.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ViewPager) bindings[2]
                , (TabLayout) bindings[1]
                );
        root.setTag(null);
        // Ties the binding to its root view after the layout tag is removed.
        setRootTag(root);
        // Sets bit 1 and asks for a rebind, which later calls executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags ends the pending state; there are no views to update.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so the answer is false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
