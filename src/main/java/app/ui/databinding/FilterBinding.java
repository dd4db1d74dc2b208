/*
 * Base binding for the filter screen that exposes two buttons, two checkboxes, two LinearLayout
 * groups and the toolbar as final fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class FilterBinding extends ViewDataBinding {
    
    public final Button btnFiltrar;
    
    public final Button btnLimparFiltros;
    
    public final AppCompatCheckBox cbComFoto;
    
    public final AppCompatCheckBox cbSemFoto;
    
    public final LinearLayout llFiltroTipoImovel;
    
    public final LinearLayout llFiltroTipoOferta;
    
    public final Toolbar toolbar;
    
    
    /**
     * The argument order must match the implementation's casts slot by slot. Several parameters
     * share a type (four LinearLayout, two Button, two AppCompatCheckBox), so a swap would still
     * compile but bind the wrong view.
     */
    public FilterBinding(Object bindingComponent, View root, int localFieldCount, Button btnFiltrar, Button btnLimparFiltros, AppCompatCheckBox cbComFoto, AppCompatCheckBox cbSemFoto, LinearLayout llFiltroFotos, LinearLayout llFiltroTipoImovel, LinearLayout llFiltroTipoOferta, ScrollView scrollView, LinearLayout tbBotoes, Toolbar toolbar, View vLinhaFotos, View vLinhaTipoOferta) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.btnFiltrar = btnFiltrar;
        this.btnLimparFiltros = btnLimparFiltros;
        this.cbComFoto = cbComFoto;
        this.cbSemFoto = cbSemFoto;
        this.llFiltroTipoImovel = llFiltroTipoImovel;
        this.llFiltroTipoOferta = llFiltroTipoOferta;
        this.toolbar = toolbar;
    }
}
