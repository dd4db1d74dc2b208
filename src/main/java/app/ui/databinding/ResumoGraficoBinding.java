/*
 * Binds a layout whose root LinearLayout holds tvResumoGrafico to ResumoGraficoBaseBinding.
 * mapBindings yields two slots: the root at 0, which doubles as resumoContainer, and the text view
 * at 1. The constructor tags the root and marks it dirty. Afterwards invalidateAll sets
 * dirtyFlags, hasPendingBindings tests it and executeBindings resets it, each under this object's
 * lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import br.com.jalrelix.pro.R;

public class ResumoGraficoBinding extends ResumoGraficoBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tvResumoGrafico, 1);
	}

	public long dirtyFlags = -1;

	public ResumoGraficoBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ResumoGraficoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1]);
		// resumoContainer is the root view, so this clears the root's own tag.
		this.resumoContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// The read and the reset happen under one lock, so a concurrent invalidateAll cannot slip
		// between them and be lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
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
