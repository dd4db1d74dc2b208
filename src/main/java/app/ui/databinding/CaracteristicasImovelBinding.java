/*
 * Binds a ScrollView-rooted form: a static table maps eleven view ids to slots 1 to 11 of a
 * twelve-slot array, slot 0 being the root, and the constructor passes those slots to
 * CaracteristicasBaseBinding. There is no included layout, so invalidateAll and executeBindings
 * only touch this object's dirty flags under its lock. No variables or observed fields are
 * handled, so setting any variable returns false.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class CaracteristicasImovelBinding extends CaracteristicasBaseBinding {

    /**
     * Null because this layout includes no other layouts; it is passed as is to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_isento_condominio, 1);
        viewsWithIds.put(R.id.tv_isento_condominio, 2);
        viewsWithIds.put(R.id.sw_isento_condominio, 3);
        viewsWithIds.put(R.id.ll_valor_condominio, 4);
        viewsWithIds.put(R.id.til_valor_condominio, 5);
        viewsWithIds.put(R.id.et_valor_condominio, 6);
        viewsWithIds.put(R.id.til_valor_iptu, 7);
        viewsWithIds.put(R.id.et_valor_iptu, 8);
        viewsWithIds.put(R.id.et_caracteristicas_imovel, 9);
        viewsWithIds.put(R.id.et_caracteristicas_areas_comum, 10);
        viewsWithIds.put(R.id.btn_caracteristicas_continuar, 11);
    }

    public final ScrollView rootLayout;

    public long dirtyFlags = -1L;

    public CaracteristicasImovelBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is one more than the highest slot in viewsWithIds, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private CaracteristicasImovelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no fields.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (EditText) bindings[10]
                , (EditText) bindings[9]
                , (EditText) bindings[6]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (Switch) bindings[3]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[2]);
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag this binding uses; any nonzero value makes hasPendingBindings
            // return true until executeBindings clears it.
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
        // Reading and zeroing under the lock means an invalidateAll from another thread is either
        // seen now or left for the next pass, never lost.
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
