/*
 * Binds a message item layout with a LinearLayout root. The public constructor maps six slots (the
 * root and five views found by id), hands the five to the superclass, keeps the root as container
 * and marks the binding dirty so that a first pass is scheduled. With no variables, no observed
 * fields and no included layouts, a pass only clears the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class MessageItemBindingImpl extends MessageItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // The ids take slots 1 to 5 in this order, and slot 0 is the root, hence the array size of
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMensagem, 1);
        sViewsWithIds.put(R.id.txt_titulo, 2);
        sViewsWithIds.put(R.id.tvData, 3);
        sViewsWithIds.put(R.id.tvHora, 4);
        sViewsWithIds.put(R.id.tvMensagem, 5);
    }
    
    public final LinearLayout container;

    public long mDirtyFlags = -1;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: txt_titulo in slot 2 goes last, to match
        // the superclass txtTitulo parameter.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                );
        // The root is kept as container, and clearing its binding tag ends the mapping step.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags to the single bit 1 and schedules a rebind; hasPendingBindings then reports
     * true until the pass runs.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
