/*
 * Concrete binding for the main drawer layout, which has no variables or expressions. A static
 * table maps view ids to slots, the public constructor collects all ten slots from the root in one
 * pass, and the private constructor casts them into MainDrawerBinding's fields. A single dirty bit
 * only records that a first binding pass is pending: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

/**
 * Binding for the main screen; the drawer layout is the root at slot 0. The search bar fills
 * both contentLayout and searchLayout/searchContainer, the search list both navListView and
 * searchListView.
 */
public class MainBinding extends MainDrawerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indices cast in the private constructor; a
        // mismatch gives a ClassCastException or the wrong view at start-up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.headerBackground, 4);
        sViewsWithIds.put(R.id.searchLayout, 5);
        sViewsWithIds.put(R.id.et_busca, 6);
        sViewsWithIds.put(R.id.searchListView, 7);
        sViewsWithIds.put(R.id.fragmentContainer, 8);
        sViewsWithIds.put(R.id.navigationView, 9);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports true while the
     * constructor runs.
     */
    public long mDirtyFlags = -1;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, one more than the highest slot registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DrawerLayout) bindings[0]
                , (EditText) bindings[6]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[3]
                , (ListView) bindings[7]
                , (NavigationView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (Toolbar) bindings[2]
                , (View) bindings[4]
                , (View) bindings[1]
                );
        root.setTag(null);
        // The root's old tag is cleared before setRootTag stores this binding on it, and
        // invalidateAll comes last so the first rebind is queued only for a fully built binding.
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
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
