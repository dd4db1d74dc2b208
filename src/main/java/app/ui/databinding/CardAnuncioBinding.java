/*
 * Binds a RelativeLayout-rooted card: twenty views found by id and the included tarja_destaque
 * layout fill a 22-slot array, which the private constructor casts into CardAnuncioBindingBase's
 * parameters. Dirty flags are guarded by this object's lock; invalidateAll also invalidates the
 * included binding before requesting a rebind, hasPendingBindings reports work pending here or in
 * that binding, and executeBindings clears the flags and then runs the included binding's pending
 * work. Variables and field changes are not handled.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class CardAnuncioBinding extends CardAnuncioBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(22);
        // The include is a direct child of the root in slot 0, and its binding goes to slot 1,
        // cast to TarjaDestaqueBinding in the constructor.
        includes.setIncludes(0
                , new String[]{"tarja_destaque"}
                , new int[]{1}
                , new int[]{R.layout.tarja_destaque});
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 21 follow with no gaps, so the array size 22 covers them plus the root and
        // the include.
        viewsWithIds.put(R.id.card_view, 2);
        viewsWithIds.put(R.id.ll_preco, 3);
        viewsWithIds.put(R.id.tv_preco, 4);
        viewsWithIds.put(R.id.ll_subtipoimovel, 5);
        viewsWithIds.put(R.id.tv_subtipoimovel, 6);
        viewsWithIds.put(R.id.ll_endereco, 7);
        viewsWithIds.put(R.id.tv_endereco, 8);
        viewsWithIds.put(R.id.ll_quantidade_leads, 9);
        viewsWithIds.put(R.id.tv_quantidade_leads, 10);
        viewsWithIds.put(R.id.ll_data_validade, 11);
        viewsWithIds.put(R.id.tv_label_valido_ate, 12);
        viewsWithIds.put(R.id.tv_data_anuncio, 13);
        viewsWithIds.put(R.id.ll_codigo_anuncio, 14);
        viewsWithIds.put(R.id.tv_label_codigo_anuncio, 15);
        viewsWithIds.put(R.id.tv_codigo_anuncio, 16);
        viewsWithIds.put(R.id.iv_foto_principal, 17);
        viewsWithIds.put(R.id.v_linha, 18);
        viewsWithIds.put(R.id.ll_botoes, 19);
        viewsWithIds.put(R.id.btn_ativar_anuncio, 20);
        viewsWithIds.put(R.id.btn_excluir_anuncio, 21);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public CardAnuncioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    // takes the views found by mapBindings, indexed as in viewsWithIds
    private CardAnuncioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example
        // btn_ativar_anuncio is slot 20 and comes first, while card_view is slot 2 and comes
        // third.
        super(bindingComponent, root, 1
                , (Button) bindings[20]
                , (ImageButton) bindings[21]
                , (CardView) bindings[2]
                , (ImageView) bindings[17]
                , (RelativeLayout) bindings[19]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (TarjaDestaqueBinding) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (View) bindings[18]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is this binding's invalidate-all bit; the included binding keeps its own flags,
            // hence the separate call on it.
            dirtyFlags = 2L;
        }
        tarjaBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own flags are already zero.
        if (tarjaBinding.hasPendingBindings()) {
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
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(tarjaBinding);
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
