/*
 * Binds the user menu layout to MenuUsuarioBaseBinding. mapBindings returns a twelve-slot array,
 * with the root RelativeLayout at slot 0 and the eleven ids of sViewsWithIds at slots 1 to 11.
 * Because the base class already uses rootLayout for the clickAreaExpandir view, the actual root
 * is kept in rootLayout2. The remaining methods only manage dirtyFlags under this object's lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

public class MenuUsuarioBinding extends MenuUsuarioBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.temp, 1);
		sViewsWithIds.put(R.id.ivLogo, 2);
		sViewsWithIds.put(R.id.tvNomeCliente, 3);
		sViewsWithIds.put(R.id.clickAreaExpandir, 4);
		sViewsWithIds.put(R.id.tvEmail, 5);
		sViewsWithIds.put(R.id.ivExpandir, 6);
		sViewsWithIds.put(R.id.menu_usuario, 7);
		sViewsWithIds.put(R.id.llSair, 8);
		sViewsWithIds.put(R.id.ivSair, 9);
		sViewsWithIds.put(R.id.llConfiguracoes, 10);
		sViewsWithIds.put(R.id.ivConfiguracoes, 11);
	}
	// views
	public final RelativeLayout rootLayout2;

	public long dirtyFlags = -1;

	public MenuUsuarioBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private MenuUsuarioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base parameter order: clickAreaExpandir (4), then the image views
		// ivConfiguracoes, ivExpandir, ivLogo and ivSair (11, 6, 2, 9). Next come the two
		// LinearLayouts (10, 8), menu_usuario (7), temp (1), tvEmail (5) and tvNomeCliente (3).
		super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[4], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[8], (android.widget.RelativeLayout) bindings[7], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]);
		this.rootLayout2 = ((android.widget.RelativeLayout) bindings[0]);
		this.rootLayout2.setTag(null);
		// Stores this binding on the root view so that it can later be retrieved from that view.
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
