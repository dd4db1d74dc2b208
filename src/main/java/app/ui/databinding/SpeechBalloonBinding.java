/*
 * Maps an inflated balloon layout into TarjaDestaqueBinding's constructor. The layout is a root
 * RelativeLayout holding an inner balloon layout, a highlight TextView and a triangle view. With
 * no includes or variables, invalidateAll, hasPendingBindings and executeBindings only set, read
 * and clear a shared dirtyFlags value under the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class SpeechBalloonBinding extends TarjaDestaqueBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_balao, 1);
        sViewsWithIds.put(R.id.tv_tarja_destaque, 2);
        sViewsWithIds.put(R.id.v_logo_triangle, 3);
    }

    public SpeechBalloonBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private SpeechBalloonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the inner balloon layout first, so slot 1 comes before slot 0. Both are
        // RelativeLayouts, so swapping the two indexes would not throw.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // rootLayout is the parent's field, filled from slot 0 above.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 marks pending work until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
