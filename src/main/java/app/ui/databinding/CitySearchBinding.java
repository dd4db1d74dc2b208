/*
 * Maps the inflated city search layout into CitySearchBaseBinding's fields and keeps its own
 * LinearLayout root. The layout has no includes and no bound variables. The methods therefore only
 * keep a dirtyFlags value that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, all under the instance lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class CitySearchBinding extends CitySearchBaseBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_busca, 2);
        sViewsWithIds.put(R.id.et_busca, 3);
        sViewsWithIds.put(R.id.iv_limpar_busca, 4);
        sViewsWithIds.put(R.id.lv_cidade_bairro, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public CitySearchBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private CitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ListView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.support.v7.widget.Toolbar) bindings[1]
        );
        // The root is kept here because the base class declares no root field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding ever sets.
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
