/*
 * Maps layout resources and the tags on their root views to typed ViewDataBinding classes for the
 * Android data binding library. A static table turns each of 58 R.layout ids into an index from 1
 * to 58. getDataBinder looks up that index, checks the root view's tag against the one expected
 * "layout/<name>_0" string, and builds the matching binding, throwing if the tag is missing or
 * different. A view-array overload serves the two layouts whose bindings take several root views.
 * getLayoutId does the reverse lookup from tag to layout id through a second table, and
 * collectDependencies adds the base adapters mapper. Both tables are filled in static initializers
 * and only read afterwards.
 */
package br.com.jalrelix.pro;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.ui.databinding.AdsChartBindingImpl;
import app.ui.databinding.AdsListBinding;
import app.ui.databinding.AdsPagerBinding;
import app.ui.databinding.AnuncioNaoEncontradoBinding;
import app.ui.databinding.AnuncioPreviewBinding;
import app.ui.databinding.AtualizarAppDialogBinding;
import app.ui.databinding.CaracteristicasImovelBinding;
import app.ui.databinding.CardAnuncioBinding;
import app.ui.databinding.CategoryItemBinding;
import app.ui.databinding.CharacteristicsBinding;
import app.ui.databinding.ChatBinding;
import app.ui.databinding.ChatNotificationBinding;
import app.ui.databinding.ChatRatingFinishContentBinding;
import app.ui.databinding.ChatRatingFormBinding;
import app.ui.databinding.CheckBoxBinding;
import app.ui.databinding.CitySearchBinding;
import app.ui.databinding.ConfiguracoesDevBinding;
import app.ui.databinding.DescriptionBinding;
import app.ui.databinding.EmptyListBindingImpl;
import app.ui.databinding.FilterBindingImpl;
import app.ui.databinding.FlagRadioBinding;
import app.ui.databinding.GaleriaAnuncioBinding;
import app.ui.databinding.AnuncieBinding;
import app.ui.databinding.HomeMessageSummaryBinding;
import app.ui.databinding.ImovelCondominioBinding;
import app.ui.databinding.ItemAnuncioBinding;
import app.ui.databinding.ItemContactBinding;
import app.ui.databinding.ListaCaracteristicasBinding;
import app.ui.databinding.ListasResidenciaisBinding;
import app.ui.databinding.LoadingFooterItemBinding;
import app.ui.databinding.LocationBinding;
import app.ui.databinding.LoginBindingImpl;
import app.ui.databinding.LoginDrawerBindingImpl;
import app.ui.databinding.MainBinding;
import app.ui.databinding.MensagemHomeCardBinding;
import app.ui.databinding.MensagensHomeIncludeBinding;
import app.ui.databinding.MensagensHomeOldBinding;
import app.ui.databinding.MenuUsuarioBinding;
import app.ui.databinding.MessageDetailBindingImpl;
import app.ui.databinding.MessageItemBindingImpl;
import app.ui.databinding.NaoCadastroBinding;
import app.ui.databinding.NotificationSettingsBindingImpl;
import app.ui.databinding.OfertaBinding;
import app.ui.databinding.OfferPreviewBinding;
import app.ui.databinding.PasswordRecoveryContentBinding;
import app.ui.databinding.PeriodoBinding;
import app.ui.databinding.PhotoItemBinding;
import app.ui.databinding.PhotosBinding;
import app.ui.databinding.PropertyTypeSelectionBinding;
import app.ui.databinding.ResumoGraficoBinding;
import app.ui.databinding.ShareButtonsBinding;
import app.ui.databinding.SpeechBalloonBinding;
import app.ui.databinding.StateListBindingImpl;
import app.ui.databinding.SubtypeItemBinding;
import app.ui.databinding.TagItemBinding;
import app.ui.databinding.ToolbarBindingImpl;
import app.ui.databinding.TransactionFormContentBinding;
import app.ui.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The only state is the two static tables, which the methods read and never change. getDataBinder
 * builds a fresh binding object on each successful call, so one instance can serve any number of
 * lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case labels used in both getDataBinder methods.
   * SparseIntArray.get returns 0 for an absent key, so 0 means "not a layout this mapper knows"
   * and every stored index must be above 0. Each index must equal the case label that builds its
   * binding. If one side is renumbered without the other, a layout reaches the wrong binding or an
   * IllegalArgumentException. The 58 passed in is only the initial capacity.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // The entries run in alphabetical order of layout name, and the indices follow that order.
    // That order only helps reading. The code needs only that each number matches its case label,
    // so a new layout can take 59 together with a new case, without renumbering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anuncie_selecionar_galeria, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caracteristicas_anuncie, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_rating, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_rating_finished, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cidade_bairro, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_configuracoes, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estados_dialog, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filtros, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sobre_ofertas, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tipo_oferta, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anuncie_galeria_conteudo, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anuncio_preview_lista_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_mensagem_home, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_mensagem_home_old, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_atualizar_versao, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tipo_imovel, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_login, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_redes_sociais, 21);
    // Each value here is independent of the R.layout constant's own value. For example,
    // fragment_anuncie_caracteristicas is index 22 whatever integer its resource id happens to
    // have.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_caracteristicas, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_descricao, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_galeria, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_localizacao, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_outras_caracteristicas, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_outras_caracteristicas_iconless, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_preview, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_tipo_imovel, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anuncie_transacao, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_esqueci_senha, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mensagem_lead, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mensagem_zap, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mensagens, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meus_anuncios, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meus_anuncios_lista, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nao_cadastrado, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sem_anuncios, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_bottomsheet_chat, 41);
    // Indices 43 and 44 are the two layouts whose bindings are built from an array of root views.
    // They are the only indices the View[] overload of getDataBinder accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_grafico_inferior, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_grafico_resumo_chat, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_grafico_resumo_old, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_grafico_superior, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anuncie_categoria, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anuncie_galeria_recycler, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anuncie_subtipo, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox_filtro, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cidade_bairro, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mensagem_lead, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mensagem_zap, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meu_anuncio, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tipo_oferta, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_loading, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tarja_destaque, 57);
    // The last index, 58, equals the number of entries, and the second switch in getDataBinder
    // ends with case 58.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 58);
  }

  /**
   * Resolves one root view: layout id to index, index to case, then a tag check, then
   * construction. Trace: layoutId R.layout.activity_chat gives index 3. The tag must be exactly
   * "layout/activity_chat_0", and the result is a new ChatBinding. An unknown layout id returns
   * null. A known layout throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag is different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 when layoutId was never put, and that 0 skips both blocks and
    // reaches the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. A view whose layout is not in the table
      // therefore needs no tag and simply yields null.
      final Object tag = view.getTag();
      // A known layout with an untagged root view is an error, not a null result. Callers get an
      // exception here rather than a binding with no views wired.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch holds cases 1 to 50, and each of them either returns or throws. An index from
      // 51 to 58 matches nothing here and falls through to the second block below.
      switch(localizedLayoutId) {
        case 1: {
          // The constant is on the left of equals, so the test works for a tag of any type. A tag
          // that is not a String, such as an Integer, never matches and goes to the throw. Only
          // the "_0" form is accepted, so "layout/activity_anuncie_selecionar_galeria_1" would
          // throw as well.
          if ("layout/activity_anuncie_selecionar_galeria_0".equals(tag)) {
            return new GaleriaAnuncioBinding(component, view);
          }
          // The message names the layout and includes the tag that was actually found, so a
          // mismatch can be traced to the view that carried it.
          throw new IllegalArgumentException("The tag for activity_anuncie_selecionar_galeria is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_caracteristicas_anuncie_0".equals(tag)) {
            return new ListaCaracteristicasBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_caracteristicas_anuncie is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_chat_rating_0".equals(tag)) {
            return new ChatRatingFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_rating is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_chat_rating_finished_0".equals(tag)) {
            return new ChatRatingFinishContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_rating_finished is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_cidade_bairro_0".equals(tag)) {
            return new CitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cidade_bairro is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_configuracoes_0".equals(tag)) {
            // Some cases construct a class whose name ends in Impl, and others a class without
            // that suffix. Each case names its own concrete class, so a change must copy the exact
            // name used here.
            return new NotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_configuracoes is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_estados_dialog_0".equals(tag)) {
            return new StateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estados_dialog is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_filtros_0".equals(tag)) {
            return new FilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filtros is invalid. Received: " + tag);
        }
        case 10: {
          // Layout names and binding class names do not pair up by their wording. activity_login
          // builds LoginDrawerBindingImpl, drawer_login (case 20) builds MenuUsuarioBinding, and
          // fragment_login (case 33) builds LoginBindingImpl. When changing one, go by this switch
          // rather than by the names.
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_sobre_ofertas_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sobre_ofertas is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_tipo_oferta_0".equals(tag)) {
            return new OfferPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tipo_oferta is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/anuncie_galeria_conteudo_0".equals(tag)) {
            return new AnuncieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anuncie_galeria_conteudo is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/anuncio_preview_lista_item_0".equals(tag)) {
            return new OfertaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anuncio_preview_lista_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/card_mensagem_home_0".equals(tag)) {
            return new HomeMessageSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_mensagem_home is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/card_mensagem_home_old_0".equals(tag)) {
            return new MensagemHomeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_mensagem_home_old is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/dialog_atualizar_versao_0".equals(tag)) {
            return new AtualizarAppDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_atualizar_versao is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/dialog_tipo_imovel_0".equals(tag)) {
            return new ListasResidenciaisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tipo_imovel is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/drawer_login_0".equals(tag)) {
            return new MenuUsuarioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_login is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/frag_redes_sociais_0".equals(tag)) {
            return new ShareButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_redes_sociais is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_anuncie_caracteristicas_0".equals(tag)) {
            return new CharacteristicsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_caracteristicas is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_anuncie_descricao_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_descricao is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_anuncie_galeria_0".equals(tag)) {
            return new PhotosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_galeria is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_anuncie_localizacao_0".equals(tag)) {
            return new LocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_localizacao is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_anuncie_outras_caracteristicas_0".equals(tag)) {
            return new ImovelCondominioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_outras_caracteristicas is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_anuncie_outras_caracteristicas_iconless_0".equals(tag)) {
            return new CaracteristicasImovelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_outras_caracteristicas_iconless is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_anuncie_preview_0".equals(tag)) {
            return new AnuncioPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_preview is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_anuncie_tipo_imovel_0".equals(tag)) {
            return new PropertyTypeSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_tipo_imovel is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_anuncie_transacao_0".equals(tag)) {
            return new TransactionFormContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_anuncie_transacao is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_esqueci_senha_0".equals(tag)) {
            return new PasswordRecoveryContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_esqueci_senha is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_home_0".equals(tag)) {
            // Likewise, fragment_home builds AdsChartBindingImpl. The pairing is fixed only by
            // this case, and sKeys must keep the same tag for it.
            return new AdsChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_mensagem_lead_0".equals(tag)) {
            return new MessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mensagem_lead is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_mensagem_zap_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mensagem_zap is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_mensagens_0".equals(tag)) {
            return new EmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mensagens is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_meus_anuncios_0".equals(tag)) {
            return new AdsPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meus_anuncios is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_meus_anuncios_lista_0".equals(tag)) {
            return new AdsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meus_anuncios_lista is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_nao_cadastrado_0".equals(tag)) {
            return new NaoCadastroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nao_cadastrado is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_sem_anuncios_0".equals(tag)) {
            return new AnuncioNaoEncontradoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sem_anuncios is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_status_bottomsheet_chat_0".equals(tag)) {
            return new ChatNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_bottomsheet_chat is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/inc_grafico_inferior_0".equals(tag)) {
            return new ResumoGraficoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_grafico_inferior is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/inc_grafico_resumo_chat_0".equals(tag)) {
            // The binding for index 43 is constructed from a View[]. The single view is wrapped in
            // a one-element array, which gives the same result as calling the array overload with
            // that one root.
            return new MensagensHomeIncludeBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for inc_grafico_resumo_chat is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/inc_grafico_resumo_old_0".equals(tag)) {
            // Index 44 uses the same one-element wrapping as index 43, for
            // MensagensHomeOldBinding.
            return new MensagensHomeOldBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for inc_grafico_resumo_old is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/inc_grafico_superior_0".equals(tag)) {
            return new PeriodoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_grafico_superior is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/info_0".equals(tag)) {
            // The short layout name info still follows the "layout/<name>_0" tag form, here
            // "layout/info_0", and it builds ConfiguracoesDevBinding.
            return new ConfiguracoesDevBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/item_anuncie_categoria_0".equals(tag)) {
            return new CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anuncie_categoria is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/item_anuncie_galeria_recycler_0".equals(tag)) {
            return new PhotoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anuncie_galeria_recycler is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/item_anuncie_subtipo_0".equals(tag)) {
            return new SubtypeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anuncie_subtipo is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/item_checkbox_filtro_0".equals(tag)) {
            return new CheckBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox_filtro is invalid. Received: " + tag);
        }
      }
    }
    // This repeats the index test and the tag read of the first block. It is reached with a
    // positive index only for 51 to 58, since every case from 1 to 50 has already returned or
    // thrown. The outcome matches what one combined switch would give.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 51 to 58 follow the same rule as above: an exact "_0" tag builds the binding, and
      // any other tag throws.
      switch(localizedLayoutId) {
        case 51: {
          if ("layout/item_cidade_bairro_0".equals(tag)) {
            // item_cidade_bairro builds TagItemBinding. This is another pairing that only this
            // case fixes.
            return new TagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cidade_bairro is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/item_mensagem_lead_0".equals(tag)) {
            return new ItemContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mensagem_lead is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/item_mensagem_zap_0".equals(tag)) {
            return new ItemAnuncioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mensagem_zap is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/item_meu_anuncio_0".equals(tag)) {
            return new CardAnuncioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meu_anuncio is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/item_tipo_oferta_0".equals(tag)) {
            return new FlagRadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tipo_oferta is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/list_loading_0".equals(tag)) {
            return new LoadingFooterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_loading is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/tarja_destaque_0".equals(tag)) {
            return new SpeechBalloonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tarja_destaque is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/toolbar_0".equals(tag)) {
            // Case 58 is the last index in INTERNAL_LAYOUT_ID_LOOKUP, so every index put in the
            // static block has a case in one of the two switches.
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table. It would also be reached by an index above 58,
    // because neither switch has a case for it.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only indices 43 and 44 build anything
   * here. Any other known layout returns null even when its tag is right, and an unknown layout
   * returns null too. Trace: R.layout.inc_grafico_resumo_chat with views[0] tagged
   * "layout/inc_grafico_resumo_chat_0" yields a MensagensHomeIncludeBinding over the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match. The other views in the array are passed on to
      // the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices other than 43 and 44 match no case and fall out of the switch to the null below,
      // with no exception even though their tag was read.
      switch(localizedLayoutId) {
        case 43: {
          if ("layout/inc_grafico_resumo_chat_0".equals(tag)) {
            // The whole array goes to the binding in the order given, not just the first view.
            return new MensagensHomeIncludeBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for inc_grafico_resumo_chat is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/inc_grafico_resumo_old_0".equals(tag)) {
            return new MensagensHomeOldBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for inc_grafico_resumo_old is invalid. Received: " + tag);
        }
      }
    }
    // Also returned for a known single-root layout, so callers must use the single-view method for
    // those.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id through LayoutIdLookup.sKeys. Returns 0
   * for a null tag and for any tag not in the map. Trace: "layout/toolbar_0" gives
   * R.layout.toolbar, while "layout/toolbar_1" or "toolbar_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and return null, which ends in 0 as well. This check just
    // returns that 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first use of LayoutIdLookup here triggers its static initializer, so sKeys is filled
    // before this get runs.
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns exactly one extra mapper, the base adapters mapper from the data binding library, so
   * its layouts can be resolved along with the ones in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on every call. Nothing in this class caches it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder for the tag-to-layout table. Its static block runs on first access to sKeys,
   * not when DataBinderMapperImpl loads. Its keys are exactly the tag strings getDataBinder
   * compares against, and each value is the R.layout constant that INTERNAL_LAYOUT_ID_LOOKUP maps
   * to the same index. So getLayoutId(tag) fed back into getDataBinder reaches the case that
   * accepts that tag.
   */
  private static class LayoutIdLookup {
    /**
     * The 58 is an initial capacity, not a limit. HashMap rounds it up to 64 buckets with a resize
     * threshold of 48, so it grows once while the 58 entries are put.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Entries are in the same order as INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout takes three
      // matching edits: a key here, an index there, and a case with the same tag string in
      // getDataBinder.
      sKeys.put("layout/activity_anuncie_selecionar_galeria_0", R.layout.activity_anuncie_selecionar_galeria);
      sKeys.put("layout/activity_caracteristicas_anuncie_0", R.layout.activity_caracteristicas_anuncie);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_rating_0", R.layout.activity_chat_rating);
      sKeys.put("layout/activity_chat_rating_finished_0", R.layout.activity_chat_rating_finished);
      sKeys.put("layout/activity_cidade_bairro_0", R.layout.activity_cidade_bairro);
      sKeys.put("layout/activity_configuracoes_0", R.layout.activity_configuracoes);
      sKeys.put("layout/activity_estados_dialog_0", R.layout.activity_estados_dialog);
      sKeys.put("layout/activity_filtros_0", R.layout.activity_filtros);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_sobre_ofertas_0", R.layout.activity_sobre_ofertas);
      sKeys.put("layout/activity_tipo_oferta_0", R.layout.activity_tipo_oferta);
      sKeys.put("layout/anuncie_galeria_conteudo_0", R.layout.anuncie_galeria_conteudo);
      sKeys.put("layout/anuncio_preview_lista_item_0", R.layout.anuncio_preview_lista_item);
      sKeys.put("layout/card_mensagem_home_0", R.layout.card_mensagem_home);
      sKeys.put("layout/card_mensagem_home_old_0", R.layout.card_mensagem_home_old);
      sKeys.put("layout/dialog_atualizar_versao_0", R.layout.dialog_atualizar_versao);
      sKeys.put("layout/dialog_tipo_imovel_0", R.layout.dialog_tipo_imovel);
      sKeys.put("layout/drawer_login_0", R.layout.drawer_login);
      sKeys.put("layout/frag_redes_sociais_0", R.layout.frag_redes_sociais);
      sKeys.put("layout/fragment_anuncie_caracteristicas_0", R.layout.fragment_anuncie_caracteristicas);
      sKeys.put("layout/fragment_anuncie_descricao_0", R.layout.fragment_anuncie_descricao);
      sKeys.put("layout/fragment_anuncie_galeria_0", R.layout.fragment_anuncie_galeria);
      sKeys.put("layout/fragment_anuncie_localizacao_0", R.layout.fragment_anuncie_localizacao);
      sKeys.put("layout/fragment_anuncie_outras_caracteristicas_0", R.layout.fragment_anuncie_outras_caracteristicas);
      sKeys.put("layout/fragment_anuncie_outras_caracteristicas_iconless_0", R.layout.fragment_anuncie_outras_caracteristicas_iconless);
      sKeys.put("layout/fragment_anuncie_preview_0", R.layout.fragment_anuncie_preview);
      sKeys.put("layout/fragment_anuncie_tipo_imovel_0", R.layout.fragment_anuncie_tipo_imovel);
      sKeys.put("layout/fragment_anuncie_transacao_0", R.layout.fragment_anuncie_transacao);
      sKeys.put("layout/fragment_esqueci_senha_0", R.layout.fragment_esqueci_senha);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mensagem_lead_0", R.layout.fragment_mensagem_lead);
      sKeys.put("layout/fragment_mensagem_zap_0", R.layout.fragment_mensagem_zap);
      sKeys.put("layout/fragment_mensagens_0", R.layout.fragment_mensagens);
      sKeys.put("layout/fragment_meus_anuncios_0", R.layout.fragment_meus_anuncios);
      sKeys.put("layout/fragment_meus_anuncios_lista_0", R.layout.fragment_meus_anuncios_lista);
      sKeys.put("layout/fragment_nao_cadastrado_0", R.layout.fragment_nao_cadastrado);
      sKeys.put("layout/fragment_sem_anuncios_0", R.layout.fragment_sem_anuncios);
      sKeys.put("layout/fragment_status_bottomsheet_chat_0", R.layout.fragment_status_bottomsheet_chat);
      sKeys.put("layout/inc_grafico_inferior_0", R.layout.inc_grafico_inferior);
      // The two array-built layouts, indices 43 and 44, have ordinary entries here. getLayoutId
      // does not tell single-root layouts from multi-root ones.
      sKeys.put("layout/inc_grafico_resumo_chat_0", R.layout.inc_grafico_resumo_chat);
      sKeys.put("layout/inc_grafico_resumo_old_0", R.layout.inc_grafico_resumo_old);
      sKeys.put("layout/inc_grafico_superior_0", R.layout.inc_grafico_superior);
      sKeys.put("layout/info_0", R.layout.info);
      sKeys.put("layout/item_anuncie_categoria_0", R.layout.item_anuncie_categoria);
      sKeys.put("layout/item_anuncie_galeria_recycler_0", R.layout.item_anuncie_galeria_recycler);
      sKeys.put("layout/item_anuncie_subtipo_0", R.layout.item_anuncie_subtipo);
      sKeys.put("layout/item_checkbox_filtro_0", R.layout.item_checkbox_filtro);
      sKeys.put("layout/item_cidade_bairro_0", R.layout.item_cidade_bairro);
      sKeys.put("layout/item_mensagem_lead_0", R.layout.item_mensagem_lead);
      sKeys.put("layout/item_mensagem_zap_0", R.layout.item_mensagem_zap);
      sKeys.put("layout/item_meu_anuncio_0", R.layout.item_meu_anuncio);
      sKeys.put("layout/item_tipo_oferta_0", R.layout.item_tipo_oferta);
      sKeys.put("layout/list_loading_0", R.layout.list_loading);
      sKeys.put("layout/tarja_destaque_0", R.layout.tarja_destaque);
      // The last entry, matching index 58 and case 58. The map then holds 58 keys, one per index.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
