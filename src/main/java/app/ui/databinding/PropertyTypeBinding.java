/*
 * Holds the views of a property type selection screen: a continue button, a breadcrumb layout with
 * its type TextView, and the commercial, residential and rural RelativeLayouts. Subclasses pass
 * the mapped views by position. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and keeps these references.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PropertyTypeBinding extends android.databinding.ViewDataBinding {
    public final Button continueButton;
    public final RelativeLayout breadcrumbLayout;
    public final RelativeLayout commercialLayout;
    public final RelativeLayout residentialLayout;
    public final RelativeLayout ruralLayout;
    public final TextView breadcrumbTypeText;

    /**
     * Parameters are positional and several share a type: four LinearLayouts, four RelativeLayouts
     * and three TextViews. A subclass that passes them out of order gets swapped views rather than
     * an exception.
     */
    public PropertyTypeBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnSubtipoContinuar, LinearLayout llBarraFinal, LinearLayout llComercial, LinearLayout llResidencial
        , LinearLayout llRural, RelativeLayout rlBreadcrumb, RelativeLayout rlTipoimovelComercial, RelativeLayout rlTipoimovelResidencial
        , RelativeLayout rlTipoimovelRural, TextView tvBreadcrumbTipoImovel, TextView tvSelecionado, TextView tvTipoImovel
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.continueButton = btnSubtipoContinuar;
        this.breadcrumbLayout = rlBreadcrumb;
        this.commercialLayout = rlTipoimovelComercial;
        this.residentialLayout = rlTipoimovelResidencial;
        this.ruralLayout = rlTipoimovelRural;
        this.breadcrumbTypeText = tvBreadcrumbTipoImovel;
    }
}
