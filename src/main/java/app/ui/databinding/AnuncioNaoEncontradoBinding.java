package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class AnuncioNaoEncontradoBinding extends BaseButtonBinding  {

	public static final ViewDataBinding.a_2 includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public final RelativeLayout rootLayout;

	static {
		viewIdMap.put(R.id.tv_anuncio_nao_encontrado_ops, 1);
		viewIdMap.put(R.id.btn_entrar_contato, 2);
	}

	// variables
	public long dirtyFlags = -1;

	public AnuncioNaoEncontradoBinding(a.b.c_2 obj, View root) {
		this(obj, root, ViewDataBinding.a(obj, root, 3, includes, viewIdMap));
	}

	private AnuncioNaoEncontradoBinding(a.b.c_2 obj, View root, Object[] bindings) {
		super(obj, root, 0, (Button) bindings[2],
				(TextView) bindings[1]);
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
