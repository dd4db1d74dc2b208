/*
 * Binds the chat layout: a toolbar layout is included under the root and eleven view ids are
 * mapped to slots 2 to 12 of a 13-slot array, which the constructor hands to the base class in its
 * parameter order. Dirty flags live in this class and are read and reset under its lock;
 * invalidation and execution are forwarded to the toolbar binding so both refresh in one pass. No
 * variables or field changes are handled.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class ChatBinding extends ChatBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The include is under slot 0, the RelativeLayout root, and its binding takes slot 1.
        includes.setIncludes(0
                , new String[] {"toolbar"}
                , new int[] {1}
                , new int[] {R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llChatTopFicha, 2);
        viewsWithIds.put(R.id.ivChatFoto, 3);
        viewsWithIds.put(R.id.tvChatTopoCustom1, 4);
        viewsWithIds.put(R.id.tvChatTopoCustom2, 5);
        viewsWithIds.put(R.id.tvChatTopoCustom3, 6);
        viewsWithIds.put(R.id.tvChatTopoCustom4, 7);
        viewsWithIds.put(R.id.vChatTopFichaShadow, 8);
        viewsWithIds.put(R.id.rvChatMessages, 9);
        viewsWithIds.put(R.id.llTextInputMsg, 10);
        viewsWithIds.put(R.id.etTextInputMsg, 11);
        viewsWithIds.put(R.id.btSendMsg, 12);
    }

    public long dirtyFlags = -1L;

    public ChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root layout itself, so the base class, not this one, owns that
        // field.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[12]
                , (EditText) bindings[11]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[9]
                , (ToolbarBinding) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[8]);
        // Must follow the super call because rootLayout is only assigned inside the base
        // constructor.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L marks everything stale; the toolbar binding is invalidated too so its views
            // refresh on the same rebind.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind keeps this binding reporting work even after its own flags
        // reach zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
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
