/*
 * Binds the update dialog layout to the views declared in AtualizacaoBaseBinding. The public
 * constructor has mapBindings walk the inflated tree into a seven-slot array; the private one
 * casts each slot to its view type, tags the root with this binding and marks everything dirty.
 * After that, invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under this
 * object's lock, and with no variables executeBindings only clears the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import br.com.jalrelix.pro.R;

public class AtualizarAppDialogBinding extends AtualizacaoBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root
	 * layout, so the ids take slots 1 to 6.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.txtTitle, 1);
		sViewsWithIds.put(R.id.txtHeaderMessage, 2);
		sViewsWithIds.put(R.id.txtBottomMessage, 3);
		sViewsWithIds.put(R.id.llContainderBtn, 4);
		sViewsWithIds.put(R.id.bt_atualizar_depois, 5);
		sViewsWithIds.put(R.id.bt_atualizar_agora, 6);
	}
	// views
	public final LinearLayout rootLayout;

	public long dirtyFlags = -1;

	public AtualizarAppDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private AtualizarAppDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots run in reverse of the base parameters: bindings[6] is bt_atualizar_agora, and so
		// on down to bindings[1], which is txtTitle.
		super(bindingComponent, root, 0, (android.widget.Button) bindings[6], (android.widget.Button) bindings[5], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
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
