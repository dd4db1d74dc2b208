/*
 * Maps the inflated transaction form into TransactionFormBinding's constructor and keeps its
 * ScrollView root. ViewDataBinding.mapBindings fills an 11-slot array from the static id table.
 * With no variables bound, invalidateAll, hasPendingBindings and executeBindings only set, read
 * and clear a shared dirtyFlags value under the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class TransactionFormContentBinding extends TransactionFormBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_transacao, 1);
        sViewsWithIds.put(R.id.ll_codigo_anuncio, 2);
        sViewsWithIds.put(R.id.et_cod_anuncio, 3);
        sViewsWithIds.put(R.id.tv_transacao, 4);
        sViewsWithIds.put(R.id.ll_transacao, 5);
        sViewsWithIds.put(R.id.chb_valor_venda, 6);
        sViewsWithIds.put(R.id.chb_valor_aluguel, 7);
        sViewsWithIds.put(R.id.et_valor_venda, 8);
        sViewsWithIds.put(R.id.et_valor_aluguel, 9);
        sViewsWithIds.put(R.id.btn_transacao_continuar, 10);
    }
    // views
    public final android.widget.ScrollView rootLayout;

    public TransactionFormContentBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private TransactionFormContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rent checkbox comes from slot 7 and the sale checkbox from 6; the rent EditText
        // comes from 9 and the sale EditText from 8. This matches the parent's rent-first
        // parameters, and reversing either pair compiles and runs but swaps the fields.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[10]
                , (android.support.v7.widget.AppCompatCheckBox) bindings[7]
                , (android.support.v7.widget.AppCompatCheckBox) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // Clears the tag that let mapBindings put the ScrollView in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1 and schedules the first pass.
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
            // True from construction until executeBindings zeroes the flags.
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
     * No variables exist, so every id returns false.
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
