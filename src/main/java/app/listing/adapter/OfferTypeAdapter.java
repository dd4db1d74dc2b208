/*
 * Shows the eligible offer types as a single-choice list of radio rows. Each API string is matched
 * to a TipoOfertaElegivelEnum value, which gives the row's text and icon tint. The one chosen
 * value is kept in selectedTipo. A check change stores that row's value and rebinds every row, so
 * only the matching row stays checked.
 */
package app.listing.adapter;

import static android.support.v4.content.ContextCompat.getColor;

import android.databinding.DataBindingUtil;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.databinding.ItemRadioBinding;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.enums.TipoOfertaElegivelEnum;
import br.com.jalrelix.pro.global.ZapApplication;

import timber.log.Timber;

import java.util.List;

public class OfferTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<String> tiposOfertas;
  /**
   * Holds the current choice. The constructor overwrites the NORMAL default with the value passed
   * in.
   */
  public TipoOfertaElegivelEnum selectedTipo = TipoOfertaElegivelEnum.NORMAL;

  public OfferTypeAdapter(List<String> tiposOfertas, TipoOfertaElegivelEnum tipoOfertaElegivelEnum) {
    Timber.d("TipoOfertaAdapter:TipoOfertaAdapter(tiposOfertasElegiveis, subTipoOferta)");
    this.tiposOfertas = tiposOfertas;
    this.selectedTipo = tipoOfertaElegivelEnum;
  }

  @Override
  public int getItemCount() {
    return tiposOfertas.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      String enumAPI = tiposOfertas.get(position);
      // An API string that matches no enum value falls back to NORMAL, so that row shows and
      // selects as NORMAL.
      TipoOfertaElegivelEnum tipoOfertaElegivelEnum = TipoOfertaElegivelEnum.NORMAL;
      for (TipoOfertaElegivelEnum tipoOferta : TipoOfertaElegivelEnum.values()) {
        if (tipoOferta.getEnumAPI().equals(enumAPI)) {
          tipoOfertaElegivelEnum = tipoOferta;
          break;
        }
      }
      Timber.d("Util:setTint");
      AppUtil.setTint(ZapApplication.instance, getColor(ZapApplication.instance, R.color.azul_accent_color), R.drawable.abc_btn_radio_material, ((OfferTypeViewHolder) holder).binding.radioButton);
      ((OfferTypeViewHolder) holder).binding.fotoView.setColorFilter(getColor(ZapApplication.instance, tipoOfertaElegivelEnum.getCor()));
      ((OfferTypeViewHolder) holder).binding.radioButton.setText(tipoOfertaElegivelEnum.getDescricao());
      ((OfferTypeViewHolder) holder).binding.radioButton.setOnCheckedChangeListener(null);
      ((OfferTypeViewHolder) holder).binding.radioButton.setChecked(tipoOfertaElegivelEnum == this.selectedTipo);

      // The listener was removed before setChecked above, so binding a recycled row cannot fire
      // the old listener and change the selection. A final copy is made for the lambda below.
      TipoOfertaElegivelEnum finalTipoOfertaElegivelEnum = tipoOfertaElegivelEnum;
      ((OfferTypeViewHolder) holder).binding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
        this.selectedTipo = finalTipoOfertaElegivelEnum;
        // Rebinding all rows unchecks the row selected before.
        notifyDataSetChanged();
      });
    } catch (Exception e) {
      // Any failure is logged and swallowed, and the row keeps whatever was bound before the
      // failure.
      Timber.e(e);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout; viewType is ignored.
    ItemRadioBinding binding = (ItemRadioBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_tipo_oferta, parent, false);
    return new OfferTypeViewHolder(binding);
  }

  static class OfferTypeViewHolder extends RecyclerView.ViewHolder {
    public ItemRadioBinding binding;

    public OfferTypeViewHolder(ItemRadioBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
