/*
 * Binds the home message summary layout, passing its views into BaseBinding. mapBindings fills a
 * twelve-slot array from the inflated root, with the root LinearLayout at slot 0 and the eleven
 * ids of sViewsWithIds at slots 1 to 11. The constructor chain casts those slots, tags the root
 * with this binding and marks it dirty. Later calls coordinate only through dirtyFlags and this
 * object's lock.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import br.com.jalrelix.pro.R;

public class HomeMessageSummaryBinding extends BaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.llCircleIcon, 1);
		sViewsWithIds.put(R.id.imgCircleIcon, 2);
		sViewsWithIds.put(R.id.llRightContent, 3);
		sViewsWithIds.put(R.id.tv_mes_atual, 4);
		sViewsWithIds.put(R.id.tv_title, 5);
		sViewsWithIds.put(R.id.ll_novas, 6);
		sViewsWithIds.put(R.id.tv_label_msg_novas, 7);
		sViewsWithIds.put(R.id.tv_msg_novas, 8);
		sViewsWithIds.put(R.id.ll_lidas, 9);
		sViewsWithIds.put(R.id.tv_msg_lidas, 10);
		sViewsWithIds.put(R.id.btn_ver_todas, 11);
	}
	// views
	public final LinearLayout rootLayout;

	public long dirtyFlags = -1;

	public HomeMessageSummaryBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private HomeMessageSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order, not slot order: the button (11), the
		// image (2), four layouts (1, 9, 6, 3) and five text views (7, 4, 10, 8, 5).
		super(bindingComponent, root, 0, (android.widget.Button) bindings[11], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[5]);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		// Clears the tag that mapBindings used to find the root, now that the view is held in
		// rootLayout.
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Runs last, so the first rebind happens only after every field is assigned.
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
