/*
 * Filters a LocalidadeAdapter's full list by description prefix and hands the matches back to that
 * adapter as its shown list.
 */
package app.listing.adapter;

import android.widget.Filter;

import br.com.jalrelix.pro.model.CodigoDescricao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CidadeBairroFilter extends Filter {

    public final LocalidadeAdapter adapter;

    public CidadeBairroFilter(LocalidadeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Keeps the items whose description starts with the typed text, ignoring case
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        final List<CodigoDescricao> filteredItens = new ArrayList<>();
        // Both sides are lowercased with the default locale, so "sa" matches "Santos" and
        // "SALVADOR" but not "Osasco"; an empty text matches every item.
        constraint = constraint.toString().toLowerCase(Locale.getDefault());
        final List<CodigoDescricao> allItens = LocalidadeAdapter.getAllItens(adapter);
        for (CodigoDescricao item : allItens) {
            if (item.getDescricao().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                filteredItens.add(item);
            }
        }
        results.count = filteredItens.size();
        results.values = filteredItens;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Android runs performFiltering on a worker thread and this method on the UI thread, so
        // the shown list is swapped only here, and the list is then redrawn.
        LocalidadeAdapter.setDisplayedItens(adapter, (List) results.values);
        adapter.notifyDataSetChanged();
    }

}
