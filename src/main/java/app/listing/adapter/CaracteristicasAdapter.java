/*
 * Shows each characteristic in itens as a checkbox, checked when itensSelecionados holds an entry
 * with the same codigo. A click builds a new Caracteristicas from the checkbox's id and text and
 * passes it, with the new checked state, to caller. The adapter itself leaves both lists
 * unchanged.
 */
package app.listing.adapter;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.os.Parcel;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.callbacks.CaracteristicasUpdateCallback;
import app.ui.databinding.CheckBoxBindingBase;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Caracteristicas;

import timber.log.Timber;

import java.util.List;

public class CaracteristicasAdapter extends BaseAdapter {

	public List<Caracteristicas> itens;

	public List<Caracteristicas> itensSelecionados;

	public Context context;

	public CaracteristicasUpdateCallback caller;

	public CaracteristicasAdapter(Context context, CaracteristicasUpdateCallback caller, List<Caracteristicas> list, List<Caracteristicas> itens) {
		Timber.d("CaracteristicasAnuncieAdapter:CaracteristicasAnuncieAdapter(context, caller, itens, itensSelecionados)", new Object[0]);

		this.context = context;
        this.caller = caller;
        // The third argument is the list shown and the fourth is the list of selected entries.
        this.itens = list;
		this.itensSelecionados = itens;
	}

	@Override
	public int getCount() {
		return itens.size();
	}

	@Override
	public Object getItem(int i) {
		return itens.get(i);
	}

	@Override
	public long getItemId(int i) {
		return itens.get(i).getCodigo();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		CaracteristicaViewHolder holder;
		// Views are reused through a holder stored in the tag, so each row view is inflated and
		// bound only once.
		if (convertView == null) {
			CheckBoxBindingBase binding = (CheckBoxBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_checkbox_filtro, parent, false);
			convertView = binding.getRoot();
			holder = new CaracteristicaViewHolder(binding);
			convertView.setTag(holder);
		} else {
			holder = (CaracteristicaViewHolder) convertView.getTag();
		}
		holder.binding.checkBox.setText(itens.get(i).getDescricao());
		// The codigo is stored as the checkbox's view id so the click handler can rebuild the item
		// from the view alone.
		holder.binding.checkBox.setId(itens.get(i).getCodigo());
		boolean isChecked = false;
		// The loop stops at the first entry with the same codigo; an empty selection list leaves
		// the box unchecked.
		for (Caracteristicas selecionado : itensSelecionados) {
		    if (selecionado.getCodigo() == itens.get(i).getCodigo()) {
		        isChecked = true;
            } else {
		        isChecked = false;
            }
		    if (isChecked) {
		        break;
            }
        }
		holder.binding.checkBox.setChecked(isChecked);
		// The listener is set on every bind so a reused view reports the item it now shows.
		holder.binding.checkBox.setOnClickListener(v -> {
			AppCompatCheckBox box = (AppCompatCheckBox) v;
			Caracteristicas caracteristica = new Caracteristicas(Parcel.obtain());
			caracteristica.setCodigo(box.getId());
			caracteristica.setDescricao(box.getText().toString());
			caller.onCaracteristicasUpdated(box.isChecked(), caracteristica);
        });
		return convertView;
	}

	private static class CaracteristicaViewHolder {

		public CheckBoxBindingBase binding;

		public CaracteristicaViewHolder(CheckBoxBindingBase binding) {
			this.binding = binding;
		}

    }
}
