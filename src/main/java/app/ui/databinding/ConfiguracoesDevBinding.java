/*
 * Binds the developer settings layout to ConfiguracoesBaseBinding. The public constructor lets
 * mapBindings gather a thirteen-slot array, with slot 0 holding the root ScrollView and slots 1 to
 * 12 the views listed in sViewsWithIds. The private constructor casts the slots into the base
 * class, tags the root and calls invalidateAll. Rebinding then runs through dirtyFlags, guarded by
 * this object's lock, and since no variables exist executeBindings only resets the flags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import br.com.jalrelix.pro.R;

public class ConfiguracoesDevBinding extends ConfiguracoesBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.bt_anuncie, 1);
		sViewsWithIds.put(R.id.bt_test, 2);
		sViewsWithIds.put(R.id.swDevTools, 3);
		sViewsWithIds.put(R.id.rbHomol, 4);
		sViewsWithIds.put(R.id.rbProd, 5);
		sViewsWithIds.put(R.id.btnSendEmail, 6);
		sViewsWithIds.put(R.id.tvDevice, 7);
		sViewsWithIds.put(R.id.infoDevice, 8);
		sViewsWithIds.put(R.id.tvLastException, 9);
		sViewsWithIds.put(R.id.infoLastException, 10);
		sViewsWithIds.put(R.id.tvMoreDeviceInfo, 11);
		sViewsWithIds.put(R.id.infoMoreDeviceInfo, 12);
	}
	// views
	public final ScrollView rootScroll;

	/**
	 * Starts at -1, with all bits set, and the constructor's invalidateAll replaces it with 0x1;
	 * any nonzero value means a rebind is pending.
	 */
	public long dirtyFlags = -1;

	public ConfiguracoesDevBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private ConfiguracoesDevBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Button slots map as btnPrimary from bt_anuncie (1), btnSecondary from bt_test (2) and
		// btnSendEmail from slot 6. Changing an id's slot in sViewsWithIds means changing the
		// matching cast here.
		super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (android.widget.Button) bindings[2], (android.widget.Button) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[12], (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[5], (android.widget.Switch) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11]);
		this.rootScroll = ((android.widget.ScrollView) bindings[0]);
		this.rootScroll.setTag(null);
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
