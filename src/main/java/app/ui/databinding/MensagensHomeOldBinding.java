/*
 * Binds an older home layout with two LinearLayout containers, each holding one included
 * card_mensagem_home_old, plus a text view. mapBindings fills a six-slot array: the root at 0, the
 * containers at 1 and 2, the nested card bindings at 3 and 4, and the text view at 5. The
 * constructor clears view tags and marks everything dirty. Invalidation, pending checks and
 * execution then cascade to both cards.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import br.com.jalrelix.pro.R;

public class MensagensHomeOldBinding extends MensagensHomeOldBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new IncludedLayouts(6);
		// Slot 1, the first container, gets its include at slot 3; slot 2, the second container,
		// gets its include at slot 4.
		sIncludes.setIncludes(1, new String[] {"card_mensagem_home_old"}, new int[] {3}, new int[] {br.com.jalrelix.pro.R.layout.card_mensagem_home_old});
		sIncludes.setIncludes(2, new String[] {"card_mensagem_home_old"}, new int[] {4}, new int[] {br.com.jalrelix.pro.R.layout.card_mensagem_home_old});
		sViewsWithIds = new SparseIntArray();
		// The text view is found by id rather than by tag, and takes slot 5, the last one.
		sViewsWithIds.put(R.id.tv_mgs_interassados, 5);
	}
	// views
	public final android.widget.LinearLayout rootLayout;

	public long dirtyFlags = -1;
	
	public MensagensHomeOldBinding(DataBindingComponent bindingComponent, View[] roots) {
		this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
	}

	private MensagensHomeOldBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
		super(bindingComponent, roots[0], 2, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[5], (app.ui.databinding.CardMensagemHomeBaseBinding) bindings[3], (app.ui.databinding.CardMensagemHomeBaseBinding) bindings[4]);
		// The containers were found by tag rather than through sViewsWithIds, so their tags are
		// cleared here as well as the root's.
		this.firstContainer.setTag(null);
		this.secondContainer.setTag(null);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(roots);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		this.firstCard.invalidateAll();
		this.secondCard.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A card with its own pending work counts as pending here, even when this binding's flags
		// are clear.
		if (firstCard.hasPendingBindings()) {
			return true;
		}
		if (secondCard.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		executeBindingsOn(this.firstCard);
		executeBindingsOn(this.secondCard);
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
