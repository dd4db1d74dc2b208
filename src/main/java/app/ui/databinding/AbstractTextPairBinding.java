/*
 * Typed holder for a layout with seven text views, of which it keeps only two.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Screen with two texts set from code, the primary and the secondary one; the phone and e-mail
 * views are accepted but not stored.
 */
public abstract class AbstractTextPairBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;


    /**
     * Only primaryText and secondaryText are kept. The phone, e-mail and phones views passed in
     * are dropped, so code cannot reach them through this binding.
     */
    public AbstractTextPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView phone1Text, TextView phone2Text, TextView emailText, TextView emailTitleText, TextView primaryText, TextView secondaryText, TextView phonesText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
