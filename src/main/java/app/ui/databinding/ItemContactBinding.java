/*
 * Binds a list item with an image and five text views inside a RelativeLayout root: six ids fill
 * slots 1 to 6 of a seven-slot array, slot 0 being the root, and the constructor hands them to
 * SummaryBindingBase. It has no included layouts and no variables, so its whole binding cycle is
 * setting a dirty flag, requesting a rebind and clearing the flag under the object's lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class ItemContactBinding extends SummaryBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_foto, 1);
        viewsWithIds.put(R.id.tvLinha1, 2);
        viewsWithIds.put(R.id.tvNome, 3);
        viewsWithIds.put(R.id.tvData, 4);
        viewsWithIds.put(R.id.tvHora, 5);
        viewsWithIds.put(R.id.tvLinha2, 6);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemContactBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the six mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private ItemContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not id order; with five TextView
        // arguments a wrong index still compiles.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[3]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read and reset of the flags one step against a concurrent
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
