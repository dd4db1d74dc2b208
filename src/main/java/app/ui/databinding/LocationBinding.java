/*
 * Binds the location step: a ScrollView root with inputs for postal code, state, city, district,
 * address, number and complement, a help text, a Google Maps MapView and a continue button.
 * mapBindings fills twelve slots from the view-id table, and the private constructor passes all of
 * them, the root included, to LocationBindingBase in its parameter order. There are no variables,
 * so the flag methods only track whether a rebind is pending.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

import com.google.android.gms.maps.MapView;

public class LocationBinding extends LocationBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.et_cep, 1);
        viewIds.put(R.id.tv_nao_sei_cep, 2);
        viewIds.put(R.id.et_estado, 3);
        viewIds.put(R.id.et_cidade, 4);
        viewIds.put(R.id.et_bairro, 5);
        viewIds.put(R.id.et_endereco, 6);
        viewIds.put(R.id.et_numero, 7);
        viewIds.put(R.id.et_complemento, 8);
        viewIds.put(R.id.mapHolder, 9);
        viewIds.put(R.id.rl_anuncie_localizacao_continuar, 10);
        viewIds.put(R.id.btn_localizacao_continuar, 11);
    }

    public LocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private LocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by type as the base declares them: Button (slot 11), seven
        // EditTexts (slots 5, 1, 4, 8, 6, 3, 7), MapView, RelativeLayout, the root ScrollView
        // (slot 0) and the TextView (slot 2). Reordering EditText arguments still compiles but
        // swaps the inputs.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (EditText) bindings[5]
            , (EditText) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[7]
            , (MapView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (ScrollView) bindings[0]
            , (TextView) bindings[2]
            );
        // The base's scrollView is the root, so the root's plain tag is cleared before setRootTag
        // attaches its own.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Turns the initializer's all-ones flags into 0x1 and schedules a rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; nothing is bound, so no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
