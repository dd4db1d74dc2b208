/*
 * Concrete binding for the ads list layout, with no variables. The public constructor maps the
 * tagged views into six slots once, and the private one hands them to the base class. The
 * dirty-flag methods only track whether the first, empty bind has run.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

/**
 * Binding for one list of the user's ads; the root at slot 0 is the container.
 */
public class AdsListBinding extends AbstractAdsListBinding {

    /**
     * This layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to a slot; slot 0 is the root, which is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingText, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.notFoundLayout, 3);
        sViewsWithIds.put(R.id.notFoundText, 4);
        sViewsWithIds.put(R.id.notFoundParamText, 5);
    }

    /**
     * All bits are set until invalidateAll narrows the value to bit 1.
     */
    public long mDirtyFlags = -1;

    public AdsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private AdsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's parameter order, not slot order: 2 is the list, 1
        // the loading text, and 5 and 4 the two not-found texts.
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (ListView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        // Clears the layout tag and stores this binding on the root, so the view can lead back to
        // it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is bound. Resetting the flags makes hasPendingBindings report false
            // afterwards.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
