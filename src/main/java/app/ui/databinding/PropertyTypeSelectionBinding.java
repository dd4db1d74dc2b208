/*
 * Maps the inflated property type selection layout into PropertyTypeBinding's constructor and
 * keeps its RelativeLayout root. The static id table gives each view a slot in a 13-entry array
 * that ViewDataBinding.mapBindings fills. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear a shared dirtyFlags value under
 * the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class PropertyTypeSelectionBinding extends PropertyTypeBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot; slot 0 is the root and is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_barra_final, 1);
        sViewsWithIds.put(R.id.rl_breadcrumb, 2);
        sViewsWithIds.put(R.id.tv_selecionado, 3);
        sViewsWithIds.put(R.id.tv_breadcrumb_tipo_imovel, 4);
        sViewsWithIds.put(R.id.btn_subtipo_continuar, 5);
        sViewsWithIds.put(R.id.tv_tipo_imovel, 6);
        sViewsWithIds.put(R.id.ll_residencial, 7);
        sViewsWithIds.put(R.id.rl_tipoimovel_residencial, 8);
        sViewsWithIds.put(R.id.ll_comercial, 9);
        sViewsWithIds.put(R.id.rl_tipoimovel_comercial, 10);
        sViewsWithIds.put(R.id.ll_rural, 11);
        sViewsWithIds.put(R.id.rl_tipoimovel_rural, 12);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public PropertyTypeSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the root plus the twelve id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private PropertyTypeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is by name, not by slot. The commercial, residential and rural
        // LinearLayouts come from slots 9, 7 and 11, and their RelativeLayouts from 10, 8 and 12.
        // Because these share types, a wrong index swaps views silently.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules the first pass.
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
            // True until executeBindings zeroes the flags.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = -1L;

    /**
     * Every variable id is refused, since none are declared.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
