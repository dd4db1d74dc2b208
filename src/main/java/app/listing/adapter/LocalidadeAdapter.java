/*
 * Lists CodigoDescricao items with fully capitalized descriptions and supports filtering through
 * CidadeBairroFilter. allItens keeps the list passed in, while displayedItens is what the view
 * sees; both start as the same list. The filter reads allItens through getAllItens and swaps in
 * its result through setDisplayedItens. Count, item and id all read displayedItens, so they follow
 * the latest filter result.
 */
package app.listing.adapter;

import android.databinding.DataBindingUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.ui.databinding.TagItemBindingBase;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.CodigoDescricao;

import timber.log.Timber;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class LocalidadeAdapter extends BaseAdapter implements Filterable {

	public Activity activity;

	public List<? extends CodigoDescricao> displayedItens;

    public List<? extends CodigoDescricao> allItens;

	public LocalidadeAdapter(Activity activity, List<? extends CodigoDescricao> itens) {
		Timber.d("CidadeBairroAdapter:CidadeBairroAdapter(context, localidade)", new Object[0]);

		this.activity = activity;
		displayedItens = itens;
		allItens = itens;
	}

	// Full, unfiltered list used by the filter
	public static List getAllItens(LocalidadeAdapter adapter) {
		return adapter.allItens;
	}

	@Override
	public int getCount() {
		return this.displayedItens.size();
	}

	@Override
	public Object getItem(int i) {
		return this.displayedItens.get(i);
	}

	@Override
	public long getItemId(int i) {
		return this.displayedItens.get(i).getCodigo();
	}

    @Override
    public Filter getFilter() {
	    // Each call returns a new filter bound to this adapter, and every such filter reads and
	    // writes the same two lists.
	    return new CidadeBairroFilter(this);
    }

    @Override
	public View getView(int i, View convertView, ViewGroup parent) {
		CidadeBairroViewHolder holder;

		if (convertView == null) {
			TagItemBindingBase binding = (TagItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_cidade_bairro, parent, false);
			holder = new CidadeBairroViewHolder(binding);
			convertView = binding.getRoot();
			convertView.setTag(holder);
		} else {
			holder = (CidadeBairroViewHolder) convertView.getTag();
		}

		// capitalizeFully lowercases and then capitalizes each word, so "RIO DE JANEIRO" becomes
		// "Rio De Janeiro".
		holder.binding.labelText.setText(WordUtils.capitalizeFully(this.displayedItens.get(i).getDescricao()));

		return convertView;

	}

	/**
	 * Replaces the shown list without notifying; the caller must call notifyDataSetChanged
	 * afterwards, as the filter does.
	 */
	public static List setDisplayedItens(LocalidadeAdapter adapter, List itens) {
		adapter.displayedItens = itens;
		return itens;
	}

	private static class CidadeBairroViewHolder {

		public TagItemBindingBase binding;

		public CidadeBairroViewHolder(TagItemBindingBase binding) {
			this.binding = binding;
		}

    }
}
