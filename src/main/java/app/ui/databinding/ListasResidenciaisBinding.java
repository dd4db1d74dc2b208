/*
 * Binds the address lists layout to ListasEnderecoBaseBinding. mapBindings fills a four-slot
 * array, with slot 0 holding the root RelativeLayout and slots 1 to 3 the lists from
 * sViewsWithIds. The constructor passes them up, tags the root and marks it dirty; the other
 * methods only set, test or clear dirtyFlags under this object's lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

public class ListasResidenciaisBinding extends ListasEnderecoBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.el_lista_residencial, 1);
		sViewsWithIds.put(R.id.el_lista_comercial, 2);
		sViewsWithIds.put(R.id.el_lista_rural, 3);
	}
	// views
	public final RelativeLayout rootLayout;

	public long dirtyFlags = -1;

	public ListasResidenciaisBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ListasResidenciaisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The layout lists el_lista_residencial first, but the base wants listaComercial first, so
		// slot 2 goes before slot 1; slot 3 is listaRural.
		super(bindingComponent, root, 0, (android.widget.ExpandableListView) bindings[2], (android.widget.ExpandableListView) bindings[1], (android.widget.ExpandableListView) bindings[3]);
		this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value works as the pending marker, since hasPendingBindings only
				// tests against zero.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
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
