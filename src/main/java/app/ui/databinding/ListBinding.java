/*
 * Abstract base binding that keeps the RecyclerView a subclass passes in as a public final field,
 * so code holding the binding can reach the list directly.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ListBinding extends ViewDataBinding {
  // variables
  public final RecyclerView recyclerView;
  // methods
  public ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
    super((DataBindingComponent) bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
