/*
 * Binds the GaleriaAnuncio screen: a CoordinatorLayout root in slot 0, an included
 * anuncie_galeria_conteudo layout whose binding takes slot 1, and the toolbar found by id in slot
 * 2. BaseToolbarBinding stores the toolbar and the included binding; this class adds the root
 * field and the dirty flags, and forwards invalidation, pending checks and execution to the
 * included binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import br.com.jalrelix.pro.R;

public class GaleriaAnuncioBinding extends BaseToolbarBinding {

    /**
     * Built in the field initializer, which runs before the static block, so it exists when
     * setIncludes is called below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewsWithIds;

    static {
        // The content layout is included directly under the root; its binding is cast to
        // ListBinding in the constructor.
        includes.setIncludes(0
                , new String[] {"anuncie_galeria_conteudo"}
                , new int[] {1}
                , new int[] {R.layout.anuncie_galeria_conteudo});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
    }

    public final CoordinatorLayout coordinatorLayout;

    public long dirtyFlags = -1L;

    public GaleriaAnuncioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private GaleriaAnuncioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ListBinding) bindings[1]
                , (Toolbar) bindings[2]);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; the included binding is invalidated separately
            // because it tracks its own flags.
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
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
        ViewDataBinding.executeBindingsOn(includedBinding);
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
