package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.jalrelix.pro.R;

public class AnuncieBinding extends ListBinding  {

	public static final ViewDataBinding.a_2 includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	public final RelativeLayout rootLayout;

	static {
		viewIdMap.put(R.id.anuncie_conteudo_recyclerView, 1);
	}

	// variables
	public long dirtyFlags = -1;

	public AnuncieBinding(a.b.c_2 obj, View root) {
		this(obj, root, ViewDataBinding.a(obj, root, 2, includes, viewIdMap));
	}

	private AnuncieBinding(a.b.c_2 obj, View root, Object[] bindings) {
		super(obj, root, 0, (RecyclerView) bindings[1]);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		root.setTag(c.b.a.a.a_2.dataBinding, this);
		e();
	}

	@Override
	public void a() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean d() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void e() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		super.f();
	}
}
