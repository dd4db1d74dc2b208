/*
 * Abstract base binding that receives 61 views from a subclass constructor and keeps some of them
 * as public final fields. It also declares a second set of fields that hold the same view objects
 * as fields declared earlier. Because both names hold one reference, a change made through either
 * name shows on the same view. OfertaBinding supplies the views from its id table.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class OfertaBaseBinding extends ViewDataBinding {
    // variables
    public final ImageView editarOfertaIcon;
    /**
     * Each of these fields is filled from the constructor argument with the same name. Which view
     * a field ends up holding depends only on the position the subclass passes it in.
     */
    public final ImageView editarOferta2Icon;
    public final ImageView editarOferta3Icon;
    public final ImageView editarOferta4Icon;
    public final ImageView editarOferta5Icon;
    public final ImageView editarOferta6Icon;
    public final ImageView imagemAnuncianteIcon;
    public final ImageView tipoOfertaIcon;
    /**
     * This LinearLayout is also stored in valorLocacaoText, so it can be reached under two names.
     */
    public final LinearLayout previewAluguelLayout;
    public final LinearLayout previewVendaLayout;
    public final LinearLayout valorCondominioLayout;
    public final LinearLayout valorIptuLayout;
    /**
     * In OfertaBinding each section RelativeLayout field holds the rl_ view with the matching
     * stem. For example, caracteristicasLayout is rl_caracteristicas and ofertaLayout is
     * rl_oferta.
     */
    public final RelativeLayout caracteristicasLayout;
    public final RelativeLayout descricaoLayout;
    public final RelativeLayout enderecoLayout;
    public final RelativeLayout ofertaLayout;
    public final RelativeLayout outrasCaracteristicasLayout;
    public final RelativeLayout tipoImovelLayout;
    public final RelativeLayout valoresLayout;
    public final TextView anuncianteCodAnuncioText;
    public final TextView anuncianteCodZapText;
    public final TextView anuncianteNomeText;
    public final TextView areaQtdText;
    /**
     * In OfertaBinding, banheirosText is tv_banheiros_preview and textBanheirosText is
     * tvTextBanheiros. The same preview and tvText pairing repeats for dormitorios, suites and
     * vagas with textDorms, textSuites and textParkingSpots.
     */
    public final TextView banheirosText;
    public final TextView caracteristicasPreviewText;
    public final TextView descricaoPreviewText;
    public final TextView dormitoriosText;
    public final TextView enderecoPreviewText;
    public final TextView precoAluguelText;
    public final TextView precoCondominioText;
    public final TextView precoIptuText;
    public final TextView precoVendaText;
    public final TextView subtipoImovelText;
    public final TextView suitesText;
    public final TextView textBanheirosText;
    public final TextView textDormsText;
    public final TextView textParkingSpotsText;
    public final TextView textSuitesText;
    public final TextView tipoOfertaText;
    public final TextView vagasText;
    /**
     * Declared after the TextViews but assigned from the fifth constructor argument. In
     * OfertaBinding this is iv_editar_descricao.
     */
    public final ImageView editarDescricaoIcon;
    // the names AnuncioPreviewFragment reads, each on the view it fills (by view id)
    public final TextView codZapText;
    /**
     * Same object as subtipoImovelText (tv_subtipo_imovel_preview); the two names differ only in
     * the case of one letter.
     */
    public final TextView subTipoImovelText;
    /**
     * Same object as anuncianteNomeText, which is tv_anunciante_nome in OfertaBinding, not the
     * tv_dados_anunciante view.
     */
    public final TextView anuncianteDadosText;
    /**
     * Holds the view passed as dormitoriosText, which is tv_dormitorios_preview in OfertaBinding.
     */
    public final TextView tipoImovelText;
    /**
     * Same view as vagasText, tv_vagas_preview in OfertaBinding.
     */
    public final TextView previewText;
    /**
     * Same view as areaQtdText, which is tv_area_qtd rather than tv_area.
     */
    public final TextView areaUtilText;
    /**
     * Same view as textSuitesText (tvTextSuites), not tv_suites_preview, which suitesText holds.
     */
    public final TextView suitesLabelText;
    /**
     * Same TextView as precoIptuText (tv_preco_iptu). valorIptuLayout is a different object, the
     * LinearLayout ll_valor_iptu.
     */
    public final TextView valorIptuText;
    /**
     * Same TextView as tipoOfertaText, tv_tipo_oferta in OfertaBinding.
     */
    public final TextView subTipoOfertaText;
    /**
     * Same view as precoVendaText, tv_preco_venda_preview.
     */
    public final TextView valorVendaText;
    /**
     * Declared as a LinearLayout despite the Text suffix, and holds previewAluguelLayout
     * (ll_preview_aluguel). The price TextView for that row is precoLocacaoText.
     */
    public final LinearLayout valorLocacaoText;
    /**
     * Same view as precoAluguelText, tv_preco_aluguel_preview.
     */
    public final TextView precoLocacaoText;
    // methods
    public OfertaBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout caracteristicas1Layout,
                                ImageView caracteristicasIcon,
                                ImageView dadosAnuncianteIcon,
                                ImageView descricaoIcon,
                                ImageView editarDescricaoIcon,
                                ImageView editarOfertaIcon,
                                ImageView editarOferta2Icon,
                                ImageView editarOferta3Icon,
                                ImageView editarOferta4Icon,
                                ImageView editarOferta5Icon,
                                ImageView editarOferta6Icon,
                                ImageView enderecoIcon,
                                ImageView imagemAnuncianteIcon,
                                ImageView outrasCaracteristicasIcon,
                                ImageView precoIcon,
                                ImageView tipoImovelIcon,
                                ImageView tipoOfertaIcon,
                                LinearLayout anuncianteCodAnuncioLayout,
                                LinearLayout anuncianteCodZapLayout,
                                LinearLayout previewAluguelLayout,
                                LinearLayout previewVendaLayout,
                                LinearLayout valorCondominioLayout,
                                LinearLayout valorIptuLayout,
                                RelativeLayout caracteristicasLayout,
                                RelativeLayout dadosAnuncianteLayout,
                                RelativeLayout descricaoLayout,
                                RelativeLayout enderecoLayout,
                                RelativeLayout ofertaLayout,
                                RelativeLayout outrasCaracteristicasLayout,
                                RelativeLayout tipoImovelLayout,
                                RelativeLayout valoresLayout,
                                TextView anuncianteCodAnuncioText,
                                TextView anuncianteCodZapText,
                                TextView anuncianteNomeText,
                                TextView areaText,
                                TextView areaQtdText,
                                TextView banheirosText,
                                TextView caracteristicasText,
                                TextView caracteristicasPreviewText,
                                TextView dadosAnuncianteText1,
                                TextView descricaoPreviewText,
                                TextView descricaoText,
                                TextView dormitoriosText,
                                TextView enderecoText,
                                TextView enderecoPreviewText,
                                TextView lblAluguelText,
                                TextView lblVendaText,
                                TextView ofertaText,
                                TextView precoAluguelText,
                                TextView precoCondominioText,
                                TextView precoIptuText,
                                TextView precoVendaText,
                                TextView subtipoImovelText,
                                TextView suitesText,
                                TextView textBanheirosText,
                                TextView textDormsText,
                                TextView textParkingSpotsText,
                                TextView textSuitesText,
                                TextView tipoOfertaText,
                                TextView vagasText,
                                TextView valoresText) {
        // Every argument is bound by position, and the types repeat: 16 ImageViews, 7
        // LinearLayouts, 8 RelativeLayouts and 30 TextViews. Swapping two arguments of the same
        // type compiles but puts the wrong view in a field. The cast fails for a non-null
        // component that is not a DataBindingComponent.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.editarOfertaIcon = editarOfertaIcon;
        this.editarOferta2Icon = editarOferta2Icon;
        this.editarOferta3Icon = editarOferta3Icon;
        this.editarOferta4Icon = editarOferta4Icon;
        this.editarOferta5Icon = editarOferta5Icon;
        this.editarOferta6Icon = editarOferta6Icon;
        this.imagemAnuncianteIcon = imagemAnuncianteIcon;
        this.tipoOfertaIcon = tipoOfertaIcon;
        this.previewAluguelLayout = previewAluguelLayout;
        this.previewVendaLayout = previewVendaLayout;
        this.valorCondominioLayout = valorCondominioLayout;
        this.valorIptuLayout = valorIptuLayout;
        this.caracteristicasLayout = caracteristicasLayout;
        this.descricaoLayout = descricaoLayout;
        this.enderecoLayout = enderecoLayout;
        this.ofertaLayout = ofertaLayout;
        this.outrasCaracteristicasLayout = outrasCaracteristicasLayout;
        this.tipoImovelLayout = tipoImovelLayout;
        this.valoresLayout = valoresLayout;
        this.anuncianteCodAnuncioText = anuncianteCodAnuncioText;
        this.anuncianteCodZapText = anuncianteCodZapText;
        this.anuncianteNomeText = anuncianteNomeText;
        this.areaQtdText = areaQtdText;
        this.banheirosText = banheirosText;
        this.caracteristicasPreviewText = caracteristicasPreviewText;
        this.descricaoPreviewText = descricaoPreviewText;
        this.dormitoriosText = dormitoriosText;
        this.enderecoPreviewText = enderecoPreviewText;
        this.precoAluguelText = precoAluguelText;
        this.precoCondominioText = precoCondominioText;
        this.precoIptuText = precoIptuText;
        this.precoVendaText = precoVendaText;
        this.subtipoImovelText = subtipoImovelText;
        this.suitesText = suitesText;
        this.textBanheirosText = textBanheirosText;
        this.textDormsText = textDormsText;
        this.textParkingSpotsText = textParkingSpotsText;
        this.textSuitesText = textSuitesText;
        this.tipoOfertaText = tipoOfertaText;
        this.vagasText = vagasText;
        this.editarDescricaoIcon = editarDescricaoIcon;
        // From here on each field reuses a reference assigned above, so no new views appear.
        // codZapText and anuncianteCodZapText are the same TextView, tv_anunciante_cod_zap in
        // OfertaBinding.
        this.codZapText = anuncianteCodZapText;
        this.subTipoImovelText = subtipoImovelText;
        this.anuncianteDadosText = anuncianteNomeText;
        this.tipoImovelText = dormitoriosText;
        this.previewText = vagasText;
        this.areaUtilText = areaQtdText;
        this.suitesLabelText = textSuitesText;
        this.valorIptuText = precoIptuText;
        this.subTipoOfertaText = tipoOfertaText;
        this.valorVendaText = precoVendaText;
        this.valorLocacaoText = previewAluguelLayout;
        this.precoLocacaoText = precoAluguelText;
    }
}
