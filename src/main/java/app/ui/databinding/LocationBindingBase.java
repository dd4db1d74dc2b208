/*
 * Abstract data-binding holder for the location step. A subclass looks up the views and passes
 * them to the constructor, which keeps each one in a public final field so that screen code
 * reaches the address inputs, the map and the buttons directly. It declares no variables or
 * binding logic of its own.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

/**
 * Location step: address fields, the map, the "find my CEP" link and the continue button; the
 * continue button's layout is accepted but not stored.
 */
public abstract class LocationBindingBase extends ViewDataBinding {

    public final Button btnContinuar;

    public final EditText etBairro;

    public final EditText etCep;

    public final EditText etCidade;

    public final EditText etComplemento;

    public final EditText etEndereco;

    public final EditText etEstado;

    public final EditText etNumero;

    public final MapView mapView;

    public final ScrollView scrollView;

    public final TextView btnBuscaCep;


    /**
     * The subclass passes views in exactly this parameter order, so two swapped EditText arguments
     * still compile and bind the wrong field; localFieldCount goes to ViewDataBinding unchanged.
     */
    public LocationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnContinuar, EditText etBairro, EditText etCep, EditText etCidade, EditText etComplemento, EditText etEndereco, EditText etEstado, EditText etNumero, MapView mapView, RelativeLayout continueLayout, ScrollView scrollView, TextView btnBuscaCep) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinuar = btnContinuar;
        this.etBairro = etBairro;
        this.etCep = etCep;
        this.etCidade = etCidade;
        this.etComplemento = etComplemento;
        this.etEndereco = etEndereco;
        this.etEstado = etEstado;
        this.etNumero = etNumero;
        this.mapView = mapView;
        this.scrollView = scrollView;
        this.btnBuscaCep = btnBuscaCep;
    }
}
