/*
 * Holds the views of a transaction form: a continue button, sale and rent checkboxes with their
 * value EditTexts, and a code EditText. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and keeps those six references.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class TransactionFormBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.Button continueButton;
    public final android.support.v7.widget.AppCompatCheckBox rentCheckBox;
    public final android.support.v7.widget.AppCompatCheckBox saleCheckBox;
    public final android.widget.EditText codeEditText;
    public final android.widget.EditText rentEditText;
    public final android.widget.EditText saleEditText;

    /**
     * Rent comes before sale in both the checkbox and the EditText arguments. Each pair shares a
     * type, so a caller that swaps them gets the wrong fields without any exception.
     */
    public TransactionFormBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button btnTransacaoContinuar, android.support.v7.widget.AppCompatCheckBox chbValorAluguel, android.support.v7.widget.AppCompatCheckBox chbValorVenda
        , android.widget.EditText etCodAnuncio, android.widget.EditText etValorAluguel, android.widget.EditText etValorVenda
        , android.widget.LinearLayout llCodigoAnuncio, android.widget.LinearLayout llTransacao
        , android.widget.RelativeLayout rlTransacao, android.widget.TextView tvTransacao
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.continueButton = btnTransacaoContinuar;
        this.rentCheckBox = chbValorAluguel;
        this.saleCheckBox = chbValorVenda;
        this.codeEditText = etCodAnuncio;
        this.rentEditText = etValorAluguel;
        this.saleEditText = etValorVenda;
    }
}
