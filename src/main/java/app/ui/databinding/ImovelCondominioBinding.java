/*
 * Binds a ScrollView-rooted form with a switch, two text input layouts, four edit texts, three
 * image views and a button: fourteen ids map to slots 1 to 14 of a 15-slot array, slot 0 being the
 * root. The constructor passes the slots to SwitchFormBindingBase in that class's parameter order
 * and keeps the root in its own field. With no included layouts, invalidation and execution only
 * set and clear this object's dirty flags under its lock, and no variables or field changes are
 * handled.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class ImovelCondominioBinding extends SwitchFormBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_isento_condominio, 1);
        viewsWithIds.put(R.id.iv_isento_condominio, 2);
        viewsWithIds.put(R.id.tv_isento_condominio, 3);
        viewsWithIds.put(R.id.sw_isento_condominio, 4);
        viewsWithIds.put(R.id.ll_valor_condominio, 5);
        viewsWithIds.put(R.id.til_valor_condominio, 6);
        viewsWithIds.put(R.id.et_valor_condominio, 7);
        viewsWithIds.put(R.id.til_valor_iptu, 8);
        viewsWithIds.put(R.id.et_valor_iptu, 9);
        viewsWithIds.put(R.id.iv_imovel, 10);
        viewsWithIds.put(R.id.et_caracteristicas_imovel, 11);
        viewsWithIds.put(R.id.iv_areas_comum, 12);
        viewsWithIds.put(R.id.et_caracteristicas_areas_comum, 13);
        viewsWithIds.put(R.id.btn_caracteristicas_continuar, 14);
    }

    public final android.widget.ScrollView rootLayout3;

    public long dirtyFlags = -1L;

    public ImovelCondominioBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots are the root plus the fourteen ids above; a new id needs both a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private ImovelCondominioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // EditText arguments are ordered 13, 11, 7, 9 and image views 12, 10, 2, so each position
        // in the base signature picks a specific id; reordering slots here rewires fields without
        // a compile error.
        super(bindingComponent, root, 0
                , (Button) bindings[14]
                , (EditText) bindings[13]
                , (EditText) bindings[11]
                , (EditText) bindings[7]
                , (EditText) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (Switch) bindings[4]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[8]
                , (TextView) bindings[3]);
        this.rootLayout3 = (ScrollView) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L, the single flag bit, marks the form for the next rebind; the initial -1L also
            // counts as pending.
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
        // Copy-and-clear under the lock keeps a concurrent invalidateAll from being lost.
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
