/*
 * Maps the inflated rating-finish layout into ChatRatingFinishBinding's fields. The static tables
 * tell ViewDataBinding.mapBindings which array slot each view lands in, and the private
 * constructor casts those slots into the parent. invalidateAll, hasPendingBindings and
 * executeBindings share one dirtyFlags value under the instance lock, and each of them also drives
 * the included toolbar binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class ChatRatingFinishContentBinding extends ChatRatingFinishBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: the root at 0, the toolbar include at 1, and the six id-mapped
        // views at 2 to 7. setIncludes places the toolbar included under the root into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clChatRatingInnerParent, 2);
        sViewsWithIds.put(R.id.imgRatingFinishSmile, 3);
        sViewsWithIds.put(R.id.txtRatingThanks, 4);
        sViewsWithIds.put(R.id.halfGuideline, 5);
        sViewsWithIds.put(R.id.txtRatingFinishTipText, 6);
        sViewsWithIds.put(R.id.btnRatingFinishOk, 7);
    }

    public ChatRatingFinishContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, the included toolbar at 1, then the views listed in sViewsWithIds
    private ChatRatingFinishContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order, so slot 7, the OK button,
        // comes first.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[7]
                , (android.support.constraint.ConstraintLayout) bindings[2]
                , (android.support.constraint.Guideline) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (app.ui.databinding.ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the field's initial -1 with 0x2 and schedules the first binding
        // pass.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings even though this binding has no expressions of its
        // own.
        android.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the toolbar has work; toolbarBinding must be
        // non-null here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is nonzero, so hasPendingBindings returns true until executeBindings resets the
            // flags to 0.
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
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
