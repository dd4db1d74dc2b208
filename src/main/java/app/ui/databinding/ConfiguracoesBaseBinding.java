/*
 * Holds the views of a settings screen: three buttons, two radio buttons, a switch and several
 * text views. A subclass maps the layout and passes twelve views in this constructor's parameter
 * order; nine of them are stored in final fields that are set once here.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

public abstract class ConfiguracoesBaseBinding extends ViewDataBinding {
	public final Button btnPrimary;
	public final Button btnSecondary;
	public final Button btnSendEmail;
	public final TextView infoDevice;
	public final TextView infoMoreDeviceInfo;
	public final RadioButton rbHomol;
	public final RadioButton rbProd;
	public final Switch swDevTools;
	public final TextView tvLastException;

	public ConfiguracoesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button btnPrimary
		, Button btnSecondary
		, Button btnSendEmail
		, TextView infoDevice
		, TextView infoLastException
		, TextView infoMoreDeviceInfo
		, RadioButton rbHomol
		, RadioButton rbProd
		, Switch swDevTools
		, TextView tvDevice
		, TextView tvLastException
		, TextView tvMoreDeviceInfo
	) {
		// Cast first, because the super constructor takes a DataBindingComponent; a non-null value
		// of another type fails here with ClassCastException.
		super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.btnPrimary = btnPrimary;
		this.btnSecondary = btnSecondary;
		this.btnSendEmail = btnSendEmail;
		this.infoDevice = infoDevice;
		this.infoMoreDeviceInfo = infoMoreDeviceInfo;
		this.rbHomol = rbHomol;
		this.rbProd = rbProd;
		this.swDevTools = swDevTools;
		this.tvLastException = tvLastException;
	}

}
