/*
 * Binds the notification settings layout, whose root is a LinearLayout. The public constructor
 * maps ten slots (the root at slot 0 and nine id-mapped views) and passes all ten to the
 * superclass. It then clears the root's binding tag through the inherited container field and
 * marks the binding dirty. No data is bound, so a pass only clears the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class NotificationSettingsBindingImpl extends NotificationSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switches take slots 2, 4, 6 and 8, each followed by a text view in slots 3, 5, 7 and
        // 9. Slot 0 is the root, hence the array size of 10.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swNotificacoesGerais, 2);
        sViewsWithIds.put(R.id.tvNotificacoesGerais, 3);
        sViewsWithIds.put(R.id.swMensagemLead, 4);
        sViewsWithIds.put(R.id.tvMensagemLead, 5);
        sViewsWithIds.put(R.id.swMensagemZap, 6);
        sViewsWithIds.put(R.id.tvMensagemZap, 7);
        sViewsWithIds.put(R.id.swChatZap, 8);
        sViewsWithIds.put(R.id.tvChatZap, 9);
    }

    public long mDirtyFlags = -1;

    public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Takes the views looked up once by the public constructor.
    private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The switches are passed in slot order 8, 4, 6, 2, matching the superclass parameters
        // chatZapSwitch, mensagemLeadSwitch, mensagemZapSwitch and notificacoesGeraisSwitch. The
        // text views follow the same pattern as slots 9, 5, 7, 3.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Switch) bindings[8]
                , (Switch) bindings[4]
                , (Switch) bindings[6]
                , (Switch) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                );
        // The root comes back through the inherited container field, so its tag is cleared there.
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
     * Sets the one dirty bit and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables are declared here, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
