/*
 * Keeps the chat screen's views as public final fields, set once from views a subclass constructor
 * has already looked up: the message input and send button, a top layout with an image and text
 * views, the message list, the root layout and the included toolbar binding. The toolbar binding
 * is registered as a contained child when present. The root layout is assigned here, so a subclass
 * can touch it only after the base constructor returns.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ChatBaseBinding extends ViewDataBinding {
    public final ImageButton sendButton;
    public final ImageView chatFoto;
    public final EditText etTextInputMsg;
    public final LinearLayout topFichaLayout;
    public final RecyclerView messagesList;
    public final RelativeLayout rootLayout;
    public final TextView topoCustom1Text;
    public final TextView topoCustom3Text;
    public final TextView topoCustom2Text;
    public final ToolbarBinding toolbarBinding;
    /**
     * Several arguments share a type, so position alone decides which view each field gets; the
     * EditText parameter is named inputEdit but is stored as etTextInputMsg.
     */
    public ChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageButton sendButton,
                              EditText inputEdit,
                              ImageView chatFoto,
                              LinearLayout topFichaLayout,
                              LinearLayout textInputMsgLayout,
                              RelativeLayout rootLayout,
                              RecyclerView messagesList,
                              ToolbarBinding ToolbarBinding,
                              TextView topoCustom1Text,
                              TextView topoCustom2Text,
                              TextView topoCustomLabelText,
                              TextView topoCustom3Text,
                              View topFichaShadowView) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.etTextInputMsg = inputEdit;
        this.chatFoto = chatFoto;
        this.topFichaLayout = topFichaLayout;
        this.rootLayout = rootLayout;
        this.messagesList = messagesList;
        this.toolbarBinding = ToolbarBinding;
        // the included layout's binding gets this one as its parent
        ViewDataBinding included = this.toolbarBinding;
        // Registration is skipped when no toolbar binding was passed.
        if (included != null) {
            setContainedBinding(included);
        }
        this.topoCustom1Text = topoCustom1Text;
        this.topoCustom2Text = topoCustom2Text;
        this.topoCustom3Text = topoCustom3Text;
    }
}
