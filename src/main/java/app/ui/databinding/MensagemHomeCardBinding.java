/*
 * Binds the home message card layout to CardMensagemHomeBaseBinding. The root CardView itself is
 * slot 0 of the eleven-slot array from mapBindings, so this class keeps no root field of its own
 * and uses the inherited cardView instead. The constructor tags the root with this binding and
 * marks it dirty. dirtyFlags, read and reset under this object's lock, is the only state the
 * methods share.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import br.com.jalrelix.pro.R;

public class MensagemHomeCardBinding extends CardMensagemHomeBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tv_mes_atual, 1);
		sViewsWithIds.put(R.id.ll_novas, 2);
		sViewsWithIds.put(R.id.tv_label_msg_novas, 3);
		sViewsWithIds.put(R.id.tv_msg_novas, 4);
		sViewsWithIds.put(R.id.ll_lidas, 5);
		sViewsWithIds.put(R.id.tv_msg_lidas, 6);
		sViewsWithIds.put(R.id.v_linha, 7);
		sViewsWithIds.put(R.id.ll_mensagens, 8);
		sViewsWithIds.put(R.id.tv_total_mensagens, 9);
		sViewsWithIds.put(R.id.btn_ver_todas, 10);
	}

	public long dirtyFlags = -1;

	public MensagemHomeCardBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private MensagemHomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from parameter order: btnVerTodas is slot 10, cardView slot 0,
		// llLidas 5, llMensagens 8 and llNovas 2. The text views are slots 3, 1, 6, 4 and 9, and
		// vLinha is slot 7.
		super(bindingComponent, root, 0, (android.widget.Button) bindings[10], (android.support.v7.widget.CardView) bindings[0], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[9], (android.view.View) bindings[7]);
		// cardView is the root view here, so clearing its tag clears the root's layout tag.
		this.cardView.setTag(null);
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

	/**
	 * There are no variables here, so every id is refused with false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
