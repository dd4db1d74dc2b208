/*
 * Holds a balloon banner's views: a highlight TextView, the inner balloon RelativeLayout, the root
 * RelativeLayout and a logo triangle View. It first passes the binding component, root and local
 * field count up to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class TarjaDestaqueBinding extends android.databinding.ViewDataBinding {

    // views

    public final android.widget.TextView highlightText;
    public final android.widget.RelativeLayout balloonLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final android.view.View logoTriangleView;

    /**
     * rlBalao and rootLayout share a type, so callers must keep them in this order or the fields
     * are swapped without an exception.
     */
    public TarjaDestaqueBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.RelativeLayout rlBalao, android.widget.RelativeLayout rootLayout, android.widget.TextView tvTarjaDestaque
        , android.view.View vLogoTriangle
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.balloonLayout = rlBalao;
        this.rootLayout = rootLayout;
        this.highlightText = tvTarjaDestaque;
        this.logoTriangleView = vLogoTriangle;
    }
}
