/*
 * Lists Estado entries in an AdapterView. Each row shows the state's UF in upper case in the
 * item_cidade_bairro layout, and the item id is taken from getCodEstado.
 */
package app.listing.adapter;

import android.databinding.DataBindingUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.databinding.TagItemBindingBase;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Estado;

import timber.log.Timber;

import java.util.List;
import java.util.Locale;

public class EstadosAdapter extends BaseAdapter {

	public List<Estado> estados;

	public LayoutInflater inflater;

	public EstadosAdapter(Activity activity, List<Estado> estados) {
		Timber.d("EstadosAdapter:EstadosAdapter(context, estados)", new Object[0]);

		this.estados = estados;

		// One inflater from the activity serves every row.
		inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		return this.estados.size();
	}

	@Override
	public Object getItem(int i) {
		return this.estados.get(i);
	}

	@Override
	public long getItemId(int i) {
		return this.estados.get(i).getCodEstado();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		EstadoViewHolder holder;
		// A new row is inflated only when none is offered for reuse; its holder is kept in the
		// view tag, so reused rows skip the binding lookup.
		if (convertView == null) {
			TagItemBindingBase binding = (TagItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.item_cidade_bairro, parent, false);
			holder = new EstadoViewHolder(binding);
			convertView = binding.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (EstadoViewHolder) convertView.getTag();
		}

		// Upper-cased with the default locale, so "sp" becomes "SP".
		holder.binding.labelText.setText(this.estados.get(i).getUf().toUpperCase(Locale.getDefault()));

		return convertView;

	}

	private static class EstadoViewHolder {

		public TagItemBindingBase binding;

		public EstadoViewHolder(TagItemBindingBase binding) {
			this.binding = binding;
		}

    }
}
