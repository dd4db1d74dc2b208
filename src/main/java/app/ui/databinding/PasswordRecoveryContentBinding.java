package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import br.com.jalrelix.pro.R;

/**
 * Concrete password recovery binding. Its root RelativeLayout is kept in this class.
 */
public class PasswordRecoveryContentBinding extends PasswordRecoveryBinding  {

    public static final android.databinding.ViewDataBinding.a_2 sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 follow the layout ids. Slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.zapView, 1);
        sViewsWithIds.put(R.id.lRecEmail, 2);
        sViewsWithIds.put(R.id.etRecEmail, 3);
        sViewsWithIds.put(R.id.btRecuperar, 4);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public PasswordRecoveryContentBinding(a.b.c_2 bindingComponent, View root) {
        // The count of 5 is the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // bindings holds the root view at index 0, then the views listed in sViewsWithIds
    private PasswordRecoveryContentBinding(a.b.c_2 bindingComponent, View root, Object[] bindings) {
        // Ordered by base parameters: slot 4, the button, comes first and slot 1 comes last.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // The cast requires the layout root to be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(c.b.a.a.a_2.dataBinding, this);
        // Starts with dirty flags at 0x1.
        e();
    }
    @Override
    public void a() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean d() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void e() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        f();
    }

    // dirty flag
    public  long dirtyFlags = -1L;
}
