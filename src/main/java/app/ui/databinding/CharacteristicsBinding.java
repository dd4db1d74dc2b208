/*
 * Binds the property characteristics form, a ScrollView root holding rows of icon, text-input
 * layout and input for several counts and two areas, plus a continue button. The view-id table
 * gives each of 21 views a slot, mapBindings fills the slots, and the private constructor passes
 * 22 of them in the base's parameter order while keeping the root here. With no variables, the
 * flag methods only track whether a rebind is pending.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.jalrelix.pro.R;

public class CharacteristicsBinding extends CharacteristicsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ll_caracteristicas, 1);
        viewIds.put(R.id.et_quartos_container, 2);
        viewIds.put(R.id.iv_quarto, 3);
        viewIds.put(R.id.til_quartos, 4);
        viewIds.put(R.id.et_quartos, 5);
        viewIds.put(R.id.et_suites_conteiner, 6);
        viewIds.put(R.id.iv_suite, 7);
        viewIds.put(R.id.til_suite, 8);
        viewIds.put(R.id.et_suites, 9);
        viewIds.put(R.id.iv_banheiro, 10);
        viewIds.put(R.id.til_banheiro, 11);
        viewIds.put(R.id.et_banheiro, 12);
        viewIds.put(R.id.iv_vagas, 13);
        viewIds.put(R.id.til_vagas, 14);
        viewIds.put(R.id.et_vagas, 15);
        viewIds.put(R.id.iv_area_util, 16);
        viewIds.put(R.id.til_area_util, 17);
        viewIds.put(R.id.et_area_util, 18);
        viewIds.put(R.id.iv_area_total, 19);
        viewIds.put(R.id.til_area_total, 20);
        viewIds.put(R.id.et_area_total, 21);
        viewIds.put(R.id.btn_caracteristicas_continuar, 22);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public CharacteristicsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A missing id leaves its slot null, and the base keeps some of those views in @NonNull
        // fields, so the layout must contain every listed id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private CharacteristicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter list, not slot order: first slot 22 (the continue
        // button), then slot 21 (total area input), then slot 18. Swapping two arguments of the
        // same type compiles but gives fields the wrong views.
        super(bindingComponent, root, 0
            , (Button) bindings[22]
            , (EditText) bindings[21]
            , (EditText) bindings[18]
            , (EditText) bindings[12]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[6]
            , (EditText) bindings[15]
            , (ImageView) bindings[19]
            , (ImageView) bindings[16]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[1]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[14]
            );
        // Slot 0 is the root, the only view this class keeps itself.
        this.scrollView = (ScrollView) bindings[0];
        // Clearing the plain tag comes before setRootTag so the tag that call attaches to the root
        // is not overwritten.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1 and schedules the first
        // rebind.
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
        // Takes and clears the flags under the lock; no view is updated because nothing is bound.
        synchronized(this) {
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
