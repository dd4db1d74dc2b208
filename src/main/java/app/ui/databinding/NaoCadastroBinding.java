package app.ui.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jalrelix.pro.R;

public class NaoCadastroBinding extends AbstractTextPairBinding  {

	public static final ViewDataBinding.a_2 includes = null;
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	public final RelativeLayout rootLayout;

	static {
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

	public NaoCadastroBinding(a.b.c_2 obj, View root) {
		this(obj, root, ViewDataBinding.a(obj, root, 8, includes, viewIdMap));
	}

	private NaoCadastroBinding(a.b.c_2 obj, View root, Object[] bindings) {
		super(obj, root, 0, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3],
				(TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[4]);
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
