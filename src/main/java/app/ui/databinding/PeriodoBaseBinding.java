/*
 * Holds a LinearLayout container and a TextView for a subclass to supply. The subclass passes both
 * in that order, and the constructor stores them unchanged in final fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PeriodoBaseBinding extends ViewDataBinding {
	public final LinearLayout periodoContainer;
	public final TextView periodoText;

	public PeriodoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout periodoContainer
		, TextView periodoText
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.periodoContainer = periodoContainer;
		this.periodoText = periodoText;
	}

}
