/*
 * Holds the recover button and email EditText of a password recovery screen, and passes the
 * binding component, root and local field count up to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class PasswordRecoveryBinding extends android.databinding.ViewDataBinding {

    // views

    public final android.widget.Button recoverButton;
    public final android.widget.EditText emailEditText;

    public PasswordRecoveryBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button btRecuperar, android.widget.EditText etRecEmail
        , android.widget.TextView lRecEmail, android.widget.ImageView zapView
    ) {
        // The cast accepts only a DataBindingComponent or null.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.recoverButton = btRecuperar;
        this.emailEditText = etRecEmail;
    }
}
