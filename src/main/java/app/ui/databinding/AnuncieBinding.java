/*
 * Binding for a layout with a RelativeLayout root and one RecyclerView. The views are found by id
 * and the list is handed to ListBinding. Nothing is bound to variables, so a rebind only clears
 * the dirty flag.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

public class AnuncieBinding extends ListBinding  {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	public final RelativeLayout rootLayout;

	static {
		// The RecyclerView takes slot 1 and the root takes slot 0, so mapBindings is asked for 2
		// slots, one more than the highest index.
		viewIdMap.put(R.id.anuncie_conteudo_recyclerView, 1);
	}

	// variables
	public long dirtyFlags = -1;

	public AnuncieBinding(DataBindingComponent obj, View root) {
		this(obj, root, ViewDataBinding.mapBindings(obj, root, 2, includes, viewIdMap));
	}

	private AnuncieBinding(DataBindingComponent obj, View root, Object[] bindings) {
		// bindings[1] is the view with id anuncie_conteudo_recyclerView and becomes
		// ListBinding.recyclerView. The cast fails if the layout uses another view type there.
		super(obj, root, 0, (RecyclerView) bindings[1]);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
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
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		super.requestRebind();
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
