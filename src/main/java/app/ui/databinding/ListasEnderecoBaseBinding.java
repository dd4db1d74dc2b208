/*
 * Holds three expandable lists for a subclass to fill from its layout. The constructor stores them
 * exactly as passed, in listaComercial, listaResidencial, listaRural order, so a subclass must
 * pass its mapped views in that sequence.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ExpandableListView;

public abstract class ListasEnderecoBaseBinding extends ViewDataBinding {
	public final ExpandableListView listaComercial;
	public final ExpandableListView listaResidencial;
	public final ExpandableListView listaRural;

	public ListasEnderecoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ExpandableListView listaComercial
		, ExpandableListView listaResidencial
		, ExpandableListView listaRural
	) {
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.listaComercial = listaComercial;
		this.listaResidencial = listaResidencial;
		this.listaRural = listaRural;
	}

}
