/*
 * Maps the inflated chat rating form into ChatRatingBinding's fields. The static tables give
 * ViewDataBinding.mapBindings a 17-slot layout, and the private constructor casts each slot to the
 * parent's parameter types. The binding has no variables, so its only work is to track a dirty
 * state shared by invalidateAll, hasPendingBindings and executeBindings and to forward that work
 * to the included toolbar binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

public class ChatRatingFormBinding extends ChatRatingBinding  {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots: the root at 0, the toolbar include at 1, and the fifteen views in
        // sViewsWithIds at 2 to 16.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        // Keys are view ids and values are slot numbers; a view that mapBindings does not find
        // leaves its slot at the array default of null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svChatRatingParentMain, 2);
        sViewsWithIds.put(R.id.clChatRatingInnerParent, 3);
        sViewsWithIds.put(R.id.txtRatingText1, 4);
        sViewsWithIds.put(R.id.txtRatingText2, 5);
        sViewsWithIds.put(R.id.ratingBarChat, 6);
        sViewsWithIds.put(R.id.txtRatingTellUsLabel, 7);
        sViewsWithIds.put(R.id.halfGuideline, 8);
        sViewsWithIds.put(R.id.txtRatingSkip, 9);
        sViewsWithIds.put(R.id.radioGroup, 10);
        sViewsWithIds.put(R.id.rbtRatingOpt1, 11);
        sViewsWithIds.put(R.id.rbtRatingOpt2, 12);
        sViewsWithIds.put(R.id.rbtRatingOpt3, 13);
        sViewsWithIds.put(R.id.rbtRatingMisc, 14);
        sViewsWithIds.put(R.id.edtRatingMiscText, 15);
        sViewsWithIds.put(R.id.btnRatingSend, 16);
    }

    public ChatRatingFormBinding(DataBindingComponent bindingComponent, View root) {
        // Computing the array inside this(...) makes it exist before the superclass constructor
        // takes its pieces.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, the included toolbar at 1, then the views listed in sViewsWithIds
    private ChatRatingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. The three option buttons come from slots 11, 12
        // and 13 and share a type, so editing sViewsWithIds without matching these indexes swaps
        // views with no ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[16]
                , (android.support.constraint.ConstraintLayout) bindings[3]
                , (android.support.v7.widget.AppCompatEditText) bindings[15]
                , (android.support.constraint.Guideline) bindings[8]
                , (android.widget.RadioGroup) bindings[10]
                , (android.widget.RatingBar) bindings[6]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ScrollView) bindings[2]
                , (app.ui.databinding.ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag that mapBindings used to find the root, which leaves the view's plain tag
        // free.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // For example, own flags at 0 with the toolbar still pending still gives true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks work as pending; toolbarBinding must be non-null here.
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public  long dirtyFlags = -1L;

    /**
     * No variables are declared, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
