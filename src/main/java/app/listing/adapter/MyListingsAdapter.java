/*
 * Binds each ResumoImovel in the list to a listing card and hands taps back to three callbacks.
 * getView reuses a recycled row through the ListingViewHolder stored in its tag, or inflates a new
 * card through data binding. It then resets every field that depends on the item, so no value from
 * an earlier row is left behind. getItemViewType sorts items into active (0) and other (1);
 * getView uses that split for colours, the activate button's label and the flag it sends. Three
 * switch helpers turn the offer subtype string into the badge's label, colour and triangle
 * drawable.
 */
package app.listing.adapter;

import static android.support.v4.content.ContextCompat.getColor;
import static android.support.v4.content.ContextCompat.getDrawable;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import app.callbacks.MarkerCallbackG;
import app.callbacks.MarkerCallbackH;
import app.callbacks.MarkerCallbackI;
import app.ui.databinding.CardAnuncioBindingBase;
import app.ui.databinding.TarjaDestaqueBinding;
import app.util.DisplayUtils;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.Endereco;
import br.com.jalrelix.pro.model.ResumoImovel;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyListingsAdapter extends BaseAdapter {
  /**
   * The adapter reads the caller's list by index; count, item and id all come from it.
   */
  public final List<ResumoImovel> anuncios;
  public final Context context;
  /**
   * Called when the card body is tapped, with the property code, its status and a tracking path
   * built in the click listener.
   */
  public MarkerCallbackI selectedImovel;
  public MarkerCallbackH deleteImovel;
  public MarkerCallbackG activationListener;

  public MyListingsAdapter(Activity activity, List<ResumoImovel> anuncios, MarkerCallbackI callback, MarkerCallbackH imovelExcluir, MarkerCallbackG ativacaoAnuncio) {
    Timber.d("MeusAnunciosAdapter:MeusAnunciosAdapter(context, anuncios, imovelSelecionado, imovelExcluir, ativacaoAnuncio)");
    this.anuncios = anuncios;
    this.selectedImovel = callback;
    this.context = activity;
    this.deleteImovel = imovelExcluir;
    this.activationListener = ativacaoAnuncio;
  }

  @Override
  public int getCount() {
    return anuncios.size();
  }

  @Override
  public Object getItem(int position) {
    return anuncios.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The property code is used as the row id, so an item keeps its id when the list order
    // changes.
    return anuncios.get(position).getCodImovel();
  }

  @Override
  public int getItemViewType(int position) {
    // Status is compared with equals on the returned value, so it must be non-null. Any status
    // other than "Ativo" counts as type 1.
    if (anuncios.get(position).getStatusImovel().equals("Ativo")) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    ListingViewHolder listingViewHolder;

    // A null convertView means no recycled row is available. The new card's views are cached in a
    // holder kept in the view's tag, so later binds skip the lookups.
    if (convertView == null) {
      // Inflated with a null parent and attach false; the ListView attaches the returned root
      // itself.
      CardAnuncioBindingBase binding = (CardAnuncioBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_meu_anuncio, null, false);
      TarjaDestaqueBinding balloonBinding = binding.tarjaBinding;
      view = binding.getRoot();
      listingViewHolder = new ListingViewHolder();
      listingViewHolder.priceText = binding.priceText;
      listingViewHolder.typeText = binding.typeText;
      listingViewHolder.addressText = binding.addressText;
      listingViewHolder.leadsText = binding.leadsText;
      listingViewHolder.validityDateText = binding.validityDateText;
      listingViewHolder.photoView = binding.photoView;
      listingViewHolder.validityLayout = binding.validityLayout;
      listingViewHolder.codeText = binding.codeText;
      listingViewHolder.activateButton = binding.activateButton;
      listingViewHolder.editButton = binding.editButton;
      listingViewHolder.cardView = binding.cardView;
      listingViewHolder.containerLayout = balloonBinding.rootLayout;
      listingViewHolder.badgeText = balloonBinding.highlightText;
      listingViewHolder.badgeLayout = balloonBinding.balloonLayout;
      listingViewHolder.badgeTriangle = balloonBinding.logoTriangleView;
      view.setTag(listingViewHolder);
    } else {
      view = convertView;
      listingViewHolder = (ListingViewHolder) view.getTag();
    }

    ResumoImovel anuncio = anuncios.get(position);

    // Subtype "Normal" has no badge. Every other subtype shows it, and the three helpers below
    // fill it in.
    if (anuncio.getSubTipoOferta().equals("Normal")) {
      listingViewHolder.containerLayout.setVisibility(View.GONE);
    } else {
      listingViewHolder.containerLayout.setVisibility(View.VISIBLE);
      // On Lollipop and later, the elevation is raised so the badge draws over the card. On older
      // versions the view is moved to the end of its parent's child order instead.
      if (DisplayUtils.isLollipop()) {
        listingViewHolder.containerLayout.setZ(99);
      } else {
        listingViewHolder.containerLayout.bringToFront();
      }
      // An empty label, a zero colour or a null drawable means the subtype is unknown to the
      // helper. That part of the badge is then cleared.
      if (!getSubTypeLabel(anuncio.getSubTipoOferta()).equals("")) {
        listingViewHolder.badgeText.setText(getSubTypeLabel(anuncio.getSubTipoOferta()));
      } else {
        listingViewHolder.badgeText.setText("");
      }
      if (getSubTypeColor(anuncio.getSubTipoOferta()) != 0) {
        listingViewHolder.badgeLayout.setBackgroundColor(getSubTypeColor(anuncio.getSubTipoOferta()));
      } else {
        listingViewHolder.badgeLayout.setBackgroundColor(0);
      }
      if (getSubTypeBackground(anuncio.getSubTipoOferta()) != null) {
        listingViewHolder.badgeTriangle.setBackground(getSubTypeBackground(anuncio.getSubTipoOferta()));
      } else {
        listingViewHolder.badgeTriangle.setBackground(null);
      }
    }

    // Type 1 (not "Ativo") gives a grey card, dark grey text and the activate label. Type 0 gives
    // a white card, black text and the deactivate label. Both branches set every colour because
    // the row may be recycled from the other type.
    if (getItemViewType(position) == 1) {
      listingViewHolder.activateButton.setText(R.string.btn_ativar_anuncio_ativar);
      listingViewHolder.cardView.setCardBackgroundColor(getColor(context, R.color.cinza_inativo));
      listingViewHolder.priceText.setTextColor(getColor(context, R.color.cinza_escuro));
      listingViewHolder.typeText.setTextColor(getColor(context, R.color.cinza_escuro));
      listingViewHolder.addressText.setTextColor(getColor(context, R.color.cinza_escuro));
    } else {
      listingViewHolder.activateButton.setText(R.string.btn_ativar_anuncio_desativar);
      listingViewHolder.cardView.setCardBackgroundColor(getColor(context, android.R.color.white));
      listingViewHolder.priceText.setTextColor(getColor(context, android.R.color.black));
      listingViewHolder.typeText.setTextColor(getColor(context, android.R.color.black));
      listingViewHolder.addressText.setTextColor(getColor(context, android.R.color.black));
    }

    // Example: sale 500000 and rent 2000 give the transaction "sale label/rent label", and the
    // price text is the formatted sale price, "/ ", a line break, then the formatted rent.
    String transacao = context.getString(R.string.lbl_transacao_venda);
    if (anuncio.getPrecoVenda() > 0) {
      String preco = AppUtil.formatPrice(anuncio.getPrecoVenda());

      if (anuncio.getPrecoLocacao() > 0) {
        transacao = transacao + "/" + context.getString(R.string.lbl_transacao_aluguel);
        preco = preco + "/ \n" + AppUtil.formatPrice(anuncio.getPrecoLocacao());
      }

      listingViewHolder.priceText.setText(preco);
    } else {
      // When there is no positive sale price, the rental price is shown even if it is zero, and
      // the transaction is rent only.
      listingViewHolder.priceText.setText(AppUtil.formatPrice(anuncio.getPrecoLocacao()));
      transacao = context.getString(R.string.lbl_transacao_aluguel);
    }

    // With no property subtype, the type text is cleared rather than left from a recycled row.
    if (anuncio.getSubTipoImovel() != null) {
      listingViewHolder.typeText.setText(String.format("%s - %s", anuncio.getSubTipoImovel().getDescricao(), transacao));
    } else {
      listingViewHolder.typeText.setText("");
    }

    Endereco endereco = anuncio.getEndereco();

    // The fallback stays unless both city and neighbourhood are non-empty. For example, city
    // "Campinas" with a null neighbourhood still shows "Sem Endereço".
    String enderecoAnuncio = "Sem Endereço";
    if (endereco != null) {

      String cidade = "";
      String bairro = "";

      if (endereco.getCidade() != null) {
        cidade = endereco.getCidade();
      }

      if (endereco.getBairro() != null) {
        bairro = endereco.getBairro();
      }

      if (!cidade.isEmpty() && !bairro.isEmpty()) {
        enderecoAnuncio = cidade + " - " + bairro;
      }
    }

    listingViewHolder.addressText.setText(enderecoAnuncio);

    listingViewHolder.leadsText.setText(String.valueOf(anuncio.getQuantidadeLeads()));

    // The validity layout is shown when this item has a date and hidden when it has none.
    if (anuncio.getDataValidade() != null) {
      listingViewHolder.validityLayout.setVisibility(View.VISIBLE);
      // Validity dates are shown as day/month/year with a pt-BR locale, for example 05/03/2024.
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
      listingViewHolder.validityDateText.setText(sdf.format(anuncio.getDataValidade()));
    } else {
      listingViewHolder.validityLayout.setVisibility(View.GONE);
    }

    listingViewHolder.codeText.setText(String.format("%s | %s", anuncio.getCodIntImovel(), anuncio.getZapID()));

    String fotoPrincipal = anuncio.getFotoPrincipal();

    // The no-photo image is set first so a recycled row never keeps the previous listing's photo.
    listingViewHolder.photoView.setImageDrawable(getDrawable(ZapApplication.instance, R.drawable.ic_sem_foto));

    // Only values starting with "http" are loaded, which includes https. Glide shows the
    // placeholder while loading and the broken-photo drawable on failure.
    if (fotoPrincipal != null && fotoPrincipal.startsWith("http")) {
      AppUtil.isRelease();
      DrawableTypeRequest<String> request = Glide.with(context).load(fotoPrincipal);
      request.error(AppCompatResources.getDrawable(context, R.drawable.broken_photo));
      request.placeholder(R.drawable.ic_sem_foto);
      request.into(listingViewHolder.photoView);
    }

    // The listener captures this bind's anuncio, and each bind replaces it, so a recycled row
    // always reports its current item.
    listingViewHolder.cardView.setOnClickListener(v -> {
      int codImovel = anuncio.getCodImovel();
      Endereco endereco1 = anuncio.getEndereco();
      // The slot between the subtype and "quartos" is always filled with 0.
      int idxRemanejamentoValue = 0;
      String subTipoOferta = anuncio.getSubTipoOferta();
      String idxCidadeBairroValue = "";
      if (endereco1 != null) {
        String uf = endereco1.getUf();
        String cidade1 = endereco1.getCidade();
        String bairro1 = endereco1.getBairro();
        // A null part of the address becomes the text "null" here. With no address at all, the
        // segment is empty.
        idxCidadeBairroValue = String.format("%s-%s-%s", uf, cidade1, bairro1);
      }

      String codImovelValue = String.valueOf(codImovel);

      String anuncioUrl = String.format("/zap/pro/tipo-oferta/%s-%s-quartos-%s/mobile-android/ver-ficha/%s", subTipoOferta, idxRemanejamentoValue, idxCidadeBairroValue, codImovelValue);
      // Example: subtype "Destaque", UF "SP", city "Rio Claro", neighbourhood "Centro", code 42
      // give ".../tipo-oferta/destaque-0-quartos-sp-rio-claro-centro/mobile-android/ver-ficha/42".
      // Case is lowered with the device's default locale.
      anuncioUrl = anuncioUrl.toLowerCase(Locale.getDefault()).replace(" ", "-");
      selectedImovel.openListing(anuncio.getCodImovel(), anuncio.getStatusImovel(), anuncioUrl);
    });

    // The edit button is wired to the delete callback, which receives only the property code.
    listingViewHolder.editButton.setOnClickListener(v -> deleteImovel.confirmDelete(anuncio.getCodImovel()));
    // The flag is true when the item is not "Ativo". A tap on an inactive row therefore asks for
    // activation, and a tap on an active row asks for deactivation.
    listingViewHolder.activateButton.setOnClickListener(v -> activationListener.setListingActive(anuncio.getCodImovel(), getItemViewType(position) == 1));

    return view;
  }

  /**
   * Badge text for each offer subtype. Unknown subtypes give an empty string, and getView then
   * clears the label.
   */
  public final String getSubTypeLabel(String subTipoOferta) {
    switch (subTipoOferta) {
      case "Destaque":
        return "DESTAQUE";

      case "SuperDestaque":
        return "SUPER DESTAQUE";

      case "OfertaPop":
        return "POP";

      case "FIT":
        return "FIT";

      case "FITPOP":
        return "FIT POP";

      default:
        return "";
    }
  }

  /**
   * Badge colour for each offer subtype; "FIT" and "FITPOP" share one colour. Unknown subtypes
   * give 0, which getView passes to setBackgroundColor as a fully transparent colour.
   */
  public final int getSubTypeColor(String subTipoOferta) {
    switch (subTipoOferta) {
      case "Destaque":
        return getColor(context, R.color.roxo_destaque);

      case "SuperDestaque":
        return getColor(context, R.color.roxo_superdestaque);

      case "OfertaPop":
        return getColor(context, R.color.azul_pop);

      case "FIT":
      case "FITPOP":
        return getColor(context, R.color.marrom_adicional);

      default:
        return 0;
    }
  }

  /**
   * Triangle drawable for each offer subtype, matched on its own set of keys: "Destaque",
   * "SuperDestaque", "OfertaPop", "Adicional" and "AdicionalPOP". Any other key gives null, which
   * removes the triangle's background.
   */
  public final Drawable getSubTypeBackground(String s) {
    switch (s) {
      case "Destaque":
        return getDrawable(context, R.drawable.triangulo_destaque);

      case "SuperDestaque":
        return getDrawable(context, R.drawable.triangulo_superdestaque);

      case "OfertaPop":
        return getDrawable(context, R.drawable.triangulo_pop);

      case "Adicional":
      case "AdicionalPOP":
        return getDrawable(context, R.drawable.triangulo_despriorizada);

      default:
        return null;
    }
  }

  /**
   * Holds the card's views, filled once when a card is inflated and read back from the view tag
   * whenever the card is recycled.
   */
  private static class ListingViewHolder {
    public TextView typeText;
    public TextView priceText;
    public TextView addressText;
    public TextView leadsText;
    public TextView validityDateText;
    public LinearLayout validityLayout;
    public TextView codeText;
    public ImageView photoView;
    public Button activateButton;
    public ImageButton editButton;
    public CardView cardView;
    public RelativeLayout containerLayout;
    public TextView badgeText;
    public RelativeLayout badgeLayout;
    public View badgeTriangle;
  }
}
