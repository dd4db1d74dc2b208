package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import br.com.jalrelix.pro.R;

public class ChatNotificationBinding extends BaseLinearBinding {
    // includes
    public static final ViewDataBinding.a_2 includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.avaiable_chat_notification, 1);
        viewIdMap.put(R.id.unavaiable_chat_notification, 2);
    }

    public final LinearLayout rootLayout;

    // variables
    public long dirtyFlags = -1;

    public ChatNotificationBinding(a.b.c_2 obj, View root) {
        this(obj, root, ViewDataBinding.a(obj, root, 3, includes, viewIdMap));
    }

    private ChatNotificationBinding(a.b.c_2 obj, View root, Object[] bindings) {
        super(obj, root, 0,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(c.b.a.a.a_2.dataBinding, this);
        e();
    }

    @Override
    public void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void e() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        super.f();
    }

}
