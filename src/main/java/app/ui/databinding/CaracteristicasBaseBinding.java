/*
 * Keeps the controls of a form with a switch, four edit texts, two layouts and a button as public
 * final fields, set once from views a subclass constructor has already looked up. It defines no
 * binding logic; dirty tracking and rebinding belong to subclasses such as
 * CaracteristicasImovelBinding, which maps the ids of this form to the constructor arguments.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public abstract class CaracteristicasBaseBinding extends ViewDataBinding {
    public final Button continuarButton;
    public final EditText areasComumEdit;
    public final EditText caracteristicasImovelEdit;
    public final EditText valorIptuEdit;
    public final EditText valorCondominioEdit;
    public final LinearLayout valorCondominioLayout;
    public final RelativeLayout isentoCondominioLayout;
    public final Switch isentoSwitch;
    /**
     * Several arguments share a type, four EditTexts and two TextInputLayouts, so the subclass
     * must pass them in exactly this order; a swap still compiles but wires the wrong view into a
     * field.
     */
    public CaracteristicasBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button continuarButton,
                                         EditText areasComumEdit,
                                         EditText caracteristicasImovelEdit,
                                         EditText valorIptuEdit,
                                         EditText valorCondominioEdit,
                                         LinearLayout valorCondominioLayout,
                                         RelativeLayout isentoCondominioLayout,
                                         Switch isentoSwitch,
                                         TextInputLayout valorCondominioInputLayout,
                                         TextInputLayout valorIptuInputLayout,
                                         TextView isentoText) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.continuarButton = continuarButton;
        this.areasComumEdit = areasComumEdit;
        this.caracteristicasImovelEdit = caracteristicasImovelEdit;
        this.valorIptuEdit = valorIptuEdit;
        this.valorCondominioEdit = valorCondominioEdit;
        this.valorCondominioLayout = valorCondominioLayout;
        this.isentoCondominioLayout = isentoCondominioLayout;
        this.isentoSwitch = isentoSwitch;
    }
}
