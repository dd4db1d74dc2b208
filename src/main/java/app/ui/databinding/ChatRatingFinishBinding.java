/*
 * Holds the button, root layout and included toolbar binding of the screen shown after a chat
 * rating, and passes the binding component, root and local field count up to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public abstract class ChatRatingFinishBinding extends android.databinding.ViewDataBinding {

    // views

    public final android.widget.Button okButton;
    public final android.widget.RelativeLayout rootLayout;
    public final ToolbarBinding toolbarBinding;

    public ChatRatingFinishBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button btnRatingFinishOk, android.support.constraint.ConstraintLayout clChatRatingInnerParent
        , android.support.constraint.Guideline halfGuideline, android.widget.ImageView imgRatingFinishSmile
        , android.widget.RelativeLayout rootLayout, app.ui.databinding.ToolbarBinding toolbar
        , android.widget.TextView txtRatingFinishTipText, android.widget.TextView txtRatingThanks
    ) {
        // The cast accepts only a DataBindingComponent or null.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.okButton = btnRatingFinishOk;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbar;
        // A null toolbar is stored but not registered; otherwise setContainedBinding makes this
        // binding its parent.
        ViewDataBinding includedToolbar = this.toolbarBinding;
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
    }
}
