/*
 * Binding for a layout rooted in a ScrollView with 61 inner views. A static table gives each view
 * id a slot, and mapBindings fills a 62-slot array. The private constructor passes the slots to
 * OfertaBaseBinding in the order of that class's parameters. No variables are bound, so the dirty
 * flag only marks a pending rebind until executeBindings clears it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class OfertaBinding extends OfertaBaseBinding {
    // includes
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots run from 1 to 61 with no gaps, and slot 0 is the root ScrollView, so the 62 passed
        // to mapBindings is the largest slot plus one. Adding a view needs a new slot here, a
        // larger count and an argument at the right position.
        viewIdMap.put(R.id.rl_oferta, 1);
        viewIdMap.put(R.id.iv_tipo_oferta, 2);
        viewIdMap.put(R.id.tv_oferta, 3);
        viewIdMap.put(R.id.tv_tipo_oferta, 4);
        viewIdMap.put(R.id.iv_editar_oferta, 5);
        viewIdMap.put(R.id.rl_valores, 6);
        viewIdMap.put(R.id.iv_preco, 7);
        viewIdMap.put(R.id.tv_valores, 8);
        viewIdMap.put(R.id.ll_preview_venda, 9);
        viewIdMap.put(R.id.tv_lbl_venda, 10);
        viewIdMap.put(R.id.tv_preco_venda_preview, 11);
        viewIdMap.put(R.id.ll_preview_aluguel, 12);
        viewIdMap.put(R.id.tv_lbl_aluguel, 13);
        viewIdMap.put(R.id.tv_preco_aluguel_preview, 14);
        viewIdMap.put(R.id.iv_editar_oferta2, 15);
        viewIdMap.put(R.id.rl_tipo_imovel, 16);
        viewIdMap.put(R.id.iv_tipo_imovel, 17);
        viewIdMap.put(R.id.tv_subtipo_imovel_preview, 18);
        viewIdMap.put(R.id.iv_editar_oferta3, 19);
        viewIdMap.put(R.id.rl_endereco, 20);
        viewIdMap.put(R.id.iv_endereco, 21);
        viewIdMap.put(R.id.tv_endereco, 22);
        viewIdMap.put(R.id.tv_endereco_preview, 23);
        viewIdMap.put(R.id.iv_editar_oferta4, 24);
        viewIdMap.put(R.id.rl_caracteristicas, 25);
        viewIdMap.put(R.id.iv_caracteristicas, 26);
        // The id must match the resource name exactly as written. Slot 27 holds a LinearLayout and
        // becomes the first constructor argument, caracteristicas1Layout.
        viewIdMap.put(R.id.caracterusticas_0, 27);
        viewIdMap.put(R.id.tv_dormitorios_preview, 28);
        viewIdMap.put(R.id.tvTextDorms, 29);
        viewIdMap.put(R.id.tv_suites_preview, 30);
        viewIdMap.put(R.id.tvTextSuites, 31);
        viewIdMap.put(R.id.tv_banheiros_preview, 32);
        viewIdMap.put(R.id.tvTextBanheiros, 33);
        viewIdMap.put(R.id.tv_vagas_preview, 34);
        viewIdMap.put(R.id.tvTextParkingSpots, 35);
        viewIdMap.put(R.id.tv_area_qtd, 36);
        viewIdMap.put(R.id.tv_area, 37);
        viewIdMap.put(R.id.iv_editar_oferta5, 38);
        viewIdMap.put(R.id.rl_descricao, 39);
        viewIdMap.put(R.id.iv_descricao, 40);
        viewIdMap.put(R.id.tvDescriptionTop, 41);
        viewIdMap.put(R.id.iv_editar_descricao, 42);
        viewIdMap.put(R.id.tv_descricao_preview, 43);
        viewIdMap.put(R.id.rl_outras_caracteristicas, 44);
        viewIdMap.put(R.id.iv_outras_caracteristicas, 45);
        viewIdMap.put(R.id.tv_caracteristicas, 46);
        viewIdMap.put(R.id.ll_valor_condominio, 47);
        viewIdMap.put(R.id.tv_preco_condominio, 48);
        viewIdMap.put(R.id.ll_valor_iptu, 49);
        viewIdMap.put(R.id.tv_preco_iptu, 50);
        viewIdMap.put(R.id.tv_caracteristicas_preview, 51);
        viewIdMap.put(R.id.iv_editar_oferta6, 52);
        viewIdMap.put(R.id.rl_dados_anunciante, 53);
        viewIdMap.put(R.id.iv_dados_anunciante, 54);
        viewIdMap.put(R.id.tv_dados_anunciante, 55);
        viewIdMap.put(R.id.ll_anunciante_cod_anuncio, 56);
        viewIdMap.put(R.id.tv_anunciante_cod_anuncio, 57);
        viewIdMap.put(R.id.ll_anunciante_cod_zap, 58);
        viewIdMap.put(R.id.tv_anunciante_cod_zap, 59);
        viewIdMap.put(R.id.tv_anunciante_nome, 60);
        viewIdMap.put(R.id.iv_imagem_anunciante, 61);
    }
    public final ScrollView scrollRoot;

    // variables
    public long dirtyFlags = -1;

    public OfertaBinding(DataBindingComponent obj, View root) {
        this(obj, root, ViewDataBinding.mapBindings(obj, root, 62, includes, viewIdMap));
    }

    private OfertaBinding(DataBindingComponent obj, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. For example, slot 27 comes first,
        // slot 5 (iv_editar_oferta) becomes editarOfertaIcon, and slot 12 (ll_preview_aluguel)
        // comes before slot 9 (ll_preview_venda). Each cast must match the view type in the
        // layout, or construction throws ClassCastException.
        super(obj, root, 0,
                (LinearLayout) bindings[27],
                (ImageView) bindings[26],
                (ImageView) bindings[54],
                (ImageView) bindings[40],
                (ImageView) bindings[42],
                (ImageView) bindings[5],
                (ImageView) bindings[15],
                (ImageView) bindings[19],
                (ImageView) bindings[24],
                (ImageView) bindings[38],
                (ImageView) bindings[52],
                (ImageView) bindings[21],
                (ImageView) bindings[61],
                (ImageView) bindings[45],
                (ImageView) bindings[7],
                (ImageView) bindings[17],
                (ImageView) bindings[2],
                (LinearLayout) bindings[56],
                (LinearLayout) bindings[58],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[47],
                (LinearLayout) bindings[49],
                (RelativeLayout) bindings[25],
                (RelativeLayout) bindings[53],
                (RelativeLayout) bindings[39],
                (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[44],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[6],
                (TextView) bindings[57],
                (TextView) bindings[59],
                (TextView) bindings[60],
                (TextView) bindings[37],
                (TextView) bindings[36],
                (TextView) bindings[32],
                (TextView) bindings[46],
                (TextView) bindings[51],
                (TextView) bindings[55],
                (TextView) bindings[43],
                (TextView) bindings[41],
                (TextView) bindings[28],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[13],
                (TextView) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[14],
                (TextView) bindings[48],
                (TextView) bindings[50],
                (TextView) bindings[11],
                (TextView) bindings[18],
                (TextView) bindings[30],
                (TextView) bindings[33],
                (TextView) bindings[29],
                (TextView) bindings[35],
                (TextView) bindings[31],
                (TextView) bindings[4],
                (TextView) bindings[34],
                (TextView) bindings[8]
        );
        // scrollRoot takes slot 0. Its tag is cleared, and setRootTag then stores this binding on
        // the root view so the binding can be found from the view.
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        setRootTag(root);
        // Called last, once the root tag and every field are in place, so the rebind it schedules
        // starts from a fully built object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock; no view is updated during this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because dirtyFlags
        // starts at -1 and invalidateAll then sets it to 1. After executeBindings it is 0, and
        // this returns false.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no layout variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a change in an observed field never marks this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 1 outright instead of or-ing it in; requestRebind then schedules
        // executeBindings.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
