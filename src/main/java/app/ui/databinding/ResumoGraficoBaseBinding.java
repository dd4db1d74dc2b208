/*
 * Holds a LinearLayout container and its TextView, supplied by a subclass in that order. Both are
 * stored once in final fields, so replacing either view requires building a new binding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ResumoGraficoBaseBinding extends ViewDataBinding {
	public final LinearLayout resumoContainer;
	public final TextView resumoText;

	public ResumoGraficoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout resumoContainer
		, TextView resumoText
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.resumoContainer = resumoContainer;
		this.resumoText = resumoText;
	}

}
