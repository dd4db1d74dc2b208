/*
 * Binding for a RelativeLayout root that holds a TextView and a Button. Both are found by id and
 * passed to BaseButtonBinding. No variables are bound, so the dirty-flag methods only record a
 * pending rebind and then clear it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class AnuncioNaoEncontradoBinding extends BaseButtonBinding  {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public final RelativeLayout rootLayout;

	static {
		// Slots 1 and 2 of the 3-slot array returned by mapBindings; slot 0 is the root layout.
		viewIdMap.put(R.id.tv_anuncio_nao_encontrado_ops, 1);
		viewIdMap.put(R.id.btn_entrar_contato, 2);
	}

	// variables
	public long dirtyFlags = -1;

	public AnuncioNaoEncontradoBinding(DataBindingComponent obj, View root) {
		this(obj, root, ViewDataBinding.mapBindings(obj, root, 3, includes, viewIdMap));
	}

	private AnuncioNaoEncontradoBinding(DataBindingComponent obj, View root, Object[] bindings) {
		// The argument order follows BaseButtonBinding: the Button from slot 2 is passed before
		// the TextView from slot 1. Swapping them would fail the casts.
		super(obj, root, 0, (Button) bindings[2],
				(TextView) bindings[1]);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		// invalidateAll sets the flag to 1 and schedules a rebind. Until executeBindings runs,
		// hasPendingBindings returns true.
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
