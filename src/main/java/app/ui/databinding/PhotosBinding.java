/*
 * Binds the photos step, whose layout includes a nested gallery layout bound as a ListBinding. The
 * include table and the view-id table give mapBindings nine slots. The private constructor passes
 * the nested binding and the other views to PhotosBindingBase and keeps the root and the include's
 * parent here. invalidateAll, hasPendingBindings and executeBindings each pass on to
 * galleryContent, so the nested binding is invalidated, checked and executed along with this one.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class PhotosBinding extends PhotosBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Sized to 9, the same slot count given to mapBindings below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view in slot 1, and its binding is placed in slot 2; that is
        // why the view ids below start at 3.
        includedLayouts.setIncludes(1, new String[]{"anuncie_galeria_conteudo"}, new int[]{2}, new int[]{R.layout.anuncie_galeria_conteudo});
    }

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 3 to 8; with the root (0), the include's parent (1) and the included binding (2),
        // that makes 9.
        viewIds.put(R.id.ll_contagem_fotos, 3);
        viewIds.put(R.id.tv_contador_fotos, 4);
        viewIds.put(R.id.rl_btn_fotos_continuar, 5);
        viewIds.put(R.id.btn_fotos_continuar, 6);
        viewIds.put(R.id.container, 7);
        viewIds.put(R.id.expandedImage, 8);
    }

    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final RelativeLayout continueLayout;

    public PhotosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    // bindings holds the views and the included binding found by mapBindings, indexed as in viewIds
    private PhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, and slot 2 holds a ListBinding object rather than a View.
        super(bindingComponent, root, 1
                , (ListBinding) bindings[2]
                , (Button) bindings[6]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[4]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // continueLayout here is slot 1, the view holding the include; the RelativeLayout in slot
        // 5 goes to the base instead.
        this.continueLayout = (RelativeLayout) bindings[1];
        // Its tag is cleared like the root's.
        this.continueLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 alone, leaving bit 0x1 clear.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too before the rebind is requested, so both are
        // refreshed in the same pass.
        galleryContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the nested binding counts as pending here, even when this binding's
        // own flags are 0.
        if (galleryContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass instead of waiting for its own
        // scheduled rebind.
        ViewDataBinding.executeBindingsOn(galleryContent);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
