/*
 * Binding for a LinearLayout root with two inner LinearLayouts. Both are found by id and handed to
 * BaseLinearBinding. Since no variables exist, the binding cycle only sets and clears one dirty
 * bit.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import br.com.jalrelix.pro.R;

public class ChatNotificationBinding extends BaseLinearBinding {
    // includes
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These ids fill slots 1 and 2 and the root fills slot 0. The count given to mapBindings
        // must stay one above the largest slot, here 3.
        viewIdMap.put(R.id.avaiable_chat_notification, 1);
        viewIdMap.put(R.id.unavaiable_chat_notification, 2);
    }

    public final LinearLayout rootLayout;

    // variables
    public long dirtyFlags = -1;

    public ChatNotificationBinding(DataBindingComponent obj, View root) {
        this(obj, root, ViewDataBinding.mapBindings(obj, root, 3, includes, viewIdMap));
    }

    private ChatNotificationBinding(DataBindingComponent obj, View root, Object[] bindings) {
        // Slot 1 goes to lnlClickableLayout and slot 2 to lnlClearLayout. Both are LinearLayouts,
        // so swapping them compiles but wires the wrong views.
        super(obj, root, 0,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one synchronized block. An invalidateAll on another
            // thread therefore lands either before the read or after it, and in the second case it
            // leaves the bit set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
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
