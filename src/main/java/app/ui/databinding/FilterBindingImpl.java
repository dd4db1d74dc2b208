/*
 * Binds the filter layout, which has a LinearLayout root and twelve views located by id. The
 * public constructor maps 13 slots, passes the twelve child views to the superclass, keeps the
 * root as container, then marks the binding dirty. No variables or observed fields are declared,
 * so executeBindings only resets the flags that invalidateAll sets.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.jalrelix.pro.R;

public class FilterBindingImpl extends FilterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // The ids take slots 1 to 12 in this order, and slot 0 is the root, so the array passed to
        // mapBindings has 13 entries. Adding a view means raising that count and extending the
        // casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.ll_filtro_fotos, 3);
        sViewsWithIds.put(R.id.cb_com_foto, 4);
        sViewsWithIds.put(R.id.cb_sem_foto, 5);
        sViewsWithIds.put(R.id.v_linha_fotos, 6);
        sViewsWithIds.put(R.id.ll_filtro_tipo_oferta, 7);
        sViewsWithIds.put(R.id.v_linha_tipo_oferta, 8);
        sViewsWithIds.put(R.id.ll_filtro_tipo_imovel, 9);
        sViewsWithIds.put(R.id.tb_botoes, 10);
        sViewsWithIds.put(R.id.btn_limpar_filtros, 11);
        sViewsWithIds.put(R.id.btn_filtrar, 12);
    }
    
    public final LinearLayout container;

    public long mDirtyFlags = -1;

    public FilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 12
        // (btn_filtrar) comes first and slot 1 (toolbar) is tenth.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (Button) bindings[11]
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatCheckBox) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (ScrollView) bindings[2]
                , (LinearLayout) bindings[10]
                , (Toolbar) bindings[1]
                , (View) bindings[6]
                , (View) bindings[8]
                );
        // The root is the only view not handed to the superclass, and its binding tag is cleared
        // once it has been cast.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Reads and resets the dirty flags under the lock; with no data bound there is nothing else to
     * refresh.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    
    /**
     * Pending from construction or invalidateAll until the next executeBindings zeroes the flags.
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

    /**
     * Rejects every variable id.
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
