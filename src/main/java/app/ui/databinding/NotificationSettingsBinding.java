/*
 * Base binding for the notification settings screen that holds final references to the root
 * container, four switches and the toolbar.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public abstract class NotificationSettingsBinding extends ViewDataBinding {
    
    /**
     * The root layout is kept in the base class, so the implementation passes it in rather than
     * keeping its own field.
     */
    public final LinearLayout container;
    
    public final Switch chatZapSwitch;
    
    public final Switch mensagemLeadSwitch;
    
    public final Switch mensagemZapSwitch;
    
    public final Switch notificacoesGeraisSwitch;
    
    public final Toolbar toolbar;
    
    
    /**
     * Takes ten views. The four Switch and four TextView parameters share types, so the
     * implementation's argument order alone decides which view each field gets.
     */
    public NotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, Switch chatZapSwitch, Switch mensagemLeadSwitch, Switch mensagemZapSwitch, Switch notificacoesGeraisSwitch, Toolbar toolbar, TextView tvChatZap, TextView tvMensagemLead, TextView tvMensagemZap, TextView tvNotificacoesGerais) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
        this.chatZapSwitch = chatZapSwitch;
        this.mensagemLeadSwitch = mensagemLeadSwitch;
        this.mensagemZapSwitch = mensagemZapSwitch;
        this.notificacoesGeraisSwitch = notificacoesGeraisSwitch;
        this.toolbar = toolbar;
    }
}
