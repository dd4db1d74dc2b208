/*
 * Binding for a RelativeLayout root with seven TextViews. They are found by id and passed to
 * AbstractTextPairBinding in the order shown. No variables are bound, so the dirty flag only marks
 * a pending rebind and then clears it.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class NaoCadastroBinding extends AbstractTextPairBinding  {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	public final RelativeLayout rootLayout;

	static {
		// These take slots 1 to 7 of the 8-slot array from mapBindings; slot 0 is the root layout.
		viewIdMap.put(R.id.tv_naocadastro_texto, 1);
		viewIdMap.put(R.id.tv_naocadastro_email_titulo, 2);
		viewIdMap.put(R.id.tv_naocadastro_email, 3);
		viewIdMap.put(R.id.tv_telefones, 4);
		viewIdMap.put(R.id.tv_fone1, 5);
		viewIdMap.put(R.id.tv_fone2, 6);
		viewIdMap.put(R.id.tv_naocadastro_texto2, 7);
	}

	// variables
	public long dirtyFlags = -1;

	public NaoCadastroBinding(DataBindingComponent obj, View root) {
		this(obj, root, ViewDataBinding.mapBindings(obj, root, 8, includes, viewIdMap));
	}

	private NaoCadastroBinding(DataBindingComponent obj, View root, Object[] bindings) {
		// The arguments are not in slot order. The order is tv_fone1 (5), tv_fone2 (6),
		// tv_naocadastro_email (3), tv_naocadastro_email_titulo (2), tv_naocadastro_texto (1),
		// tv_naocadastro_texto2 (7), then tv_telefones (4). All seven are TextViews, so a reorder
		// still compiles but binds the wrong views.
		super(obj, root, 0, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3],
				(TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[4]);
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
