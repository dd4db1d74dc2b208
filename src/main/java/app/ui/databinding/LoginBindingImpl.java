/*
 * Binds the login layout, whose root is a ScrollView. The public constructor maps 17 slots, with
 * the root at slot 0 and sixteen id-mapped views at slots 1 to 16. It passes those sixteen to the
 * superclass, keeps the root as fragmentLogin, then marks the binding dirty so that a first pass
 * is scheduled. Nothing is bound from data, so each pass only clears the dirty flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class LoginBindingImpl extends LoginBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 maps the id fragment_login, which is a different view from the ScrollView root at
        // slot 0 that this class also calls fragmentLogin. The superclass receives slot 1 as a
        // RelativeLayout.
        sViewsWithIds.put(R.id.fragment_login, 1);
        sViewsWithIds.put(R.id.rl_header_login, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.v_logo_triangle, 4);
        sViewsWithIds.put(R.id.frameHolder, 5);
        sViewsWithIds.put(R.id.lEmail, 6);
        sViewsWithIds.put(R.id.etEmail, 7);
        sViewsWithIds.put(R.id.lSenha, 8);
        sViewsWithIds.put(R.id.rlSenha, 9);
        sViewsWithIds.put(R.id.etSenha, 10);
        sViewsWithIds.put(R.id.ivRevelarSenha, 11);
        sViewsWithIds.put(R.id.btLogin, 12);
        sViewsWithIds.put(R.id.pb_loading_map, 13);
        sViewsWithIds.put(R.id.tvEsqueciSenha, 14);
        sViewsWithIds.put(R.id.tvSemCadastro, 15);
        sViewsWithIds.put(R.id.bac_dim_layout, 16);
    }
    
    public final ScrollView fragmentLogin;

    public long mDirtyFlags = -1;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 16 (bac_dim_layout) first, then
        // slots 12, 7 and 10, so the slot numbers here do not ascend.
        super(bindingComponent, root, 0
                , (View) bindings[16]
                , (Button) bindings[12]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[13]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (View) bindings[4]
                , (ImageView) bindings[3]
                );
        // Slot 0, the root ScrollView, is kept here, and its binding tag is cleared now that
        // mapping is done.
        this.fragmentLogin = (ScrollView) bindings[0];
        this.fragmentLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Taking and zeroing the flags under the lock keeps them consistent with an invalidateAll call
     * on another thread.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    
    /**
     * Returns true from construction until the first pass, and again after each invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (zero local fields), so any change report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
