/*
 * Binds a CoordinatorLayout-rooted layout with a scroll view, an included item layout and five
 * views found by id: the static tables tell mapBindings which slot of an eight-element array each
 * goes to, and the constructor hands those slots to the base class. Dirty flags are read and
 * written under this object's lock; invalidateAll marks them and requests a rebind,
 * executeBindings clears them and runs the included binding's pending work, and hasPendingBindings
 * checks both. No variables or observed fields are handled.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class AnuncioPreviewBinding extends AnuncioPreviewBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside slot 1, the scroll view, and its binding lands in slot 2, which
        // the constructor casts to OfertaBaseBinding.
        includes.setIncludes(1, new String[]{"anuncio_preview_lista_item"}, new int[]{2}, new int[]{R.layout.anuncio_preview_lista_item});
        viewsWithIds = new SparseIntArray();
        // Each id names its array slot; for example tv_qtde_fotos maps to 5, and bindings[5]
        // becomes quantidadeFotosText.
        viewsWithIds.put(R.id.ab_imagem_preview, 3);
        viewsWithIds.put(R.id.iv_foto_preview, 4);
        viewsWithIds.put(R.id.tv_qtde_fotos, 5);
        viewsWithIds.put(R.id.iv_foto_edit, 6);
        viewsWithIds.put(R.id.fb_editar, 7);
    }

    public final CoordinatorLayout rootLayout;
    public final NestedScrollView scrollView;

    public long dirtyFlags = -1L;

    public AnuncioPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings has to run before the base constructor, so its result is produced inside
        // this delegating call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private AnuncioPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (OfertaBaseBinding) bindings[2]
                , (FloatingActionButton) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The included binding tracks its own flags, so it is invalidated separately to refresh in
        // the same rebind pass.
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includedItem);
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
