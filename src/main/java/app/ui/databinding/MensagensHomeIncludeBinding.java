/*
 * Binds a layout that includes card_mensagem_home twice under one root LinearLayout. mapBindings
 * receives the root views and sIncludes, which places the two nested bindings at slots 1 and 2 of
 * a three-slot array; no plain views have ids, so sViewsWithIds is null. Invalidation, pending
 * checks and execution all forward to both cards after handling this binding's own dirtyFlags.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class MensagensHomeIncludeBinding extends MensagensHomeBaseBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds = null;
	static {
		sIncludes = new IncludedLayouts(3);
		// Index 0 is the parent view that holds the includes; slots 1 and 2 receive the two card
		// bindings, both inflated from the same layout.
		sIncludes.setIncludes(0, new String[] {"card_mensagem_home", "card_mensagem_home"}, new int[] {1, 2}, new int[] {br.com.jalrelix.pro.R.layout.card_mensagem_home, br.com.jalrelix.pro.R.layout.card_mensagem_home});
	}
	// views
	public final android.widget.LinearLayout rootLayout;

	public long dirtyFlags = -1;
	
	public MensagensHomeIncludeBinding(DataBindingComponent bindingComponent, View[] roots) {
		this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
	}

	private MensagensHomeIncludeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
		super(bindingComponent, roots[0], 2, (app.ui.databinding.BaseBinding) bindings[1], (app.ui.databinding.BaseBinding) bindings[2]);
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
		// Both cards are dereferenced without null checks, so both includes must have produced
		// bindings.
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
		// Runs the cards' pending bindings right after this binding's own, first card before
		// second.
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
