/*
 * Binds a RelativeLayout-rooted screen holding a toolbar and a list view: two ids fill slots 1 and
 * 2 of a three-slot array, slot 0 being the root, and the constructor hands the list and toolbar
 * to ListaBaseBinding. With no includes or variables, invalidateAll only sets a flag and requests
 * a rebind, and executeBindings clears it under the object's lock.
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

public class ListaCaracteristicasBinding extends ListaBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.lv_caracteristicas, 2);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ListaCaracteristicasBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private ListaCaracteristicasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ListaBaseBinding takes the list first, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, 0
                , (ListView) bindings[2]
                , (Toolbar) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every field and the root tag are
        // set.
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
            // Any nonzero flag, including the initial -1L, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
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
