/*
 * Binds the description step: a ScrollView root with a title, a text input, a character-count text
 * and a continue button inside a RelativeLayout. mapBindings fills seven slots from the view-id
 * table, and the private constructor hands all of them, the root included, to
 * DescriptionBindingBase in its parameter order. With no variables, the flag methods only track
 * whether a rebind is pending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class DescriptionBinding extends DescriptionBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ll_descricao, 1);
        viewIds.put(R.id.tv_descricao, 2);
        viewIds.put(R.id.et_descricao, 3);
        viewIds.put(R.id.tv_contador_caracteres, 4);
        viewIds.put(R.id.rl_anuncie_descricao_continuar, 5);
        viewIds.put(R.id.btn_descricao_continuar, 6);
    }

    public DescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    // bindings holds the views found by mapBindings, indexed as in viewIds
    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is by the base's parameters: slot 6 is the Button, slot 3 the EditText, and slot
        // 0, the root, is the fifth argument, scrollView.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (ScrollView) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // scrollView is the root, so this clears the root's plain tag, before setRootTag attaches
        // its own.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Narrows the initializer's all-ones flags to 0x1 and schedules a rebind.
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
        // Takes and clears the flags under the lock; no view is bound, so none changes.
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
