/*
 * Shows and saves the user's notification preferences. Without an operator id the screen opens
 * login and finishes; otherwise it requests the current settings and, once they arrive, sets four
 * switches and only then attaches listeners. The lead and message switches are saved to the server
 * through updateSettings, while the chat switch is stored as the local "receivedNotification"
 * preference and saves or removes the chat token. A master switch mirrors the others, and the
 * listening flag keeps setChecked calls made from code from re-entering onCheckedChanged.
 */
package br.com.jalrelix.pro.ui.activities;

import app.utils.AppUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import br.com.jalrelix.pro.R;
import app.callbacks.ConfiguracoesCallback;
import app.callbacks.ConfiguracoesSaveCallback;
import app.ui.databinding.NotificationSettingsBinding;
import app.firebase.ChatChildListener;
import br.com.jalrelix.pro.model.ConfiguracoesResponse;
import app.remote.ZapRequest;
import app.update.SessionManager;
import app.util2.AppUtil;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;

import timber.log.Timber;

import org.json.JSONObject;

public class ConfiguracoesActivity extends ZapActivity implements ConfiguracoesSaveCallback, CompoundButton.OnCheckedChangeListener, ConfiguracoesCallback {

    public NotificationSettingsBinding binding;
    /**
     * While false, onCheckedChanged ignores events, so switches updated from code trigger no
     * further saves or cascades.
     */
    public boolean listening = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("ConfiguracoesActivity:onCreate");
        super.onCreate(savedInstanceState);
        Timber.i("Activity_atual");

        boolean startActivity = false;
        if (SessionManager.hasNoOperatorId()) {
            startActivity = true;
        }

        if (startActivity) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_configuracoes);

            // The answer arrives on onConfiguracoesReceived or onConfiguracoesError.
            ZapRequest.getSettings(this);

            Toolbar toolbar = binding.toolbar;
            if (toolbar != null) {
                toolbar.setTitle(R.string.title_activity_notificacoes);
                setSupportActionBar(binding.toolbar);
            }
            JSONObject params = new JSONObject();
            // Amplitude event for opening the account settings
            Amplitude.getInstance().logEvent("Open Account Configuration", params);
            Timber.i("OPEN_ACCOUNT_CONFIGURATION" + " : Logging the event > " + "Open Account Configuration");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onConfiguracoesReceived(final ConfiguracoesResponse response) {
        Timber.d("ConfiguracoesActivity:onObterConfiguracoesSuccess");
        // The chat state comes from the local preference, not from the server response.
        boolean chatToken = AppUtils.getBooleanPref("receivedNotification");
        binding.mensagemLeadSwitch.setChecked(response.getMensagensInteressados());
        binding.mensagemZapSwitch.setChecked(response.getMensagensZap());
        // The master switch is on when any of the three others is on, e.g. lead off, message off
        // and chat on gives master on.
        binding.notificacoesGeraisSwitch.setChecked(response.getMensagensInteressados() || response.getMensagensZap() || chatToken);

        binding.chatZapSwitch.setChecked(chatToken);

        // Listeners are attached only after the initial values are set, so the setChecked calls
        // above send nothing to the server.
        binding.notificacoesGeraisSwitch.setOnCheckedChangeListener(this);
        binding.mensagemLeadSwitch.setOnCheckedChangeListener(this);
        binding.mensagemZapSwitch.setOnCheckedChangeListener(this);
        binding.chatZapSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onConfiguracoesError(final String msg) {
        Timber.d("ConfiguracoesActivity:onObterConfiguracoesError");
        AppUtil.showSnackBar(binding.container, getString(R.string.err_obter_configuracoes));
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Timber.d("ConfiguracoesActivity:onCheckedChanged");
        if (listening) {
            switch (buttonView.getId()) {
                case R.id.swNotificacoesGerais:
                    Timber.d("ConfiguracoesActivity:clickNotificacoesGerais");
                    // Listening is turned off so the three setChecked calls below do not call back
                    // into this method.
                    listening = false;
                    binding.mensagemLeadSwitch.setChecked(binding.notificacoesGeraisSwitch.isChecked());
                    binding.mensagemZapSwitch.setChecked(binding.notificacoesGeraisSwitch.isChecked());
                    binding.chatZapSwitch.setChecked(binding.notificacoesGeraisSwitch.isChecked());
                    // Sends the two server-side flags after they have been copied from the master
                    // switch.
                    ZapRequest.updateSettings(this, binding.mensagemLeadSwitch.isChecked(), binding.mensagemZapSwitch.isChecked());
                    // toggleChatNotifications turns listening off and back on itself, so it is
                    // still true when it returns.
                    toggleChatNotifications();
                    listening = true;
                    break;
                case R.id.swMensagemZap:
                case R.id.swMensagemLead:
                    Timber.d("ConfiguracoesActivityclickNotificacoes");
                    listening = false;
                    // Only the two message switches decide the master here: with both off the
                    // master turns off even if chat stays on, and chat is left unchanged because
                    // listening is false.
                    binding.notificacoesGeraisSwitch.setChecked(binding.mensagemLeadSwitch.isChecked() || binding.mensagemZapSwitch.isChecked());
                    ZapRequest.updateSettings(this, binding.mensagemLeadSwitch.isChecked(), binding.mensagemZapSwitch.isChecked());
                    listening = true;
                    break;
                case R.id.swChatZap:
                    // No guard is set here because toggleChatNotifications manages listening
                    // itself.
                    toggleChatNotifications();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfiguracoesSaved(ConfiguracoesResponse response) {
        Timber.d("ConfiguracoesActivity:onAtualizarConfiguracoesSuccess");
        AppUtil.showSnackBar(binding.container, getString(R.string.msg_sucesso_gravar_configuracoes));
    }

    @Override
    public void onConfiguracoesSaveError(String msg) {
        Timber.d("ConfiguracoesActivity:onAtualizarConfiguracoesError");
        AppUtil.showSnackBar(binding.container, getString(R.string.err_gravar_configuracoes));
    }

    /**
     * Makes the master follow chat, so turning chat off also turns master off even with a message
     * switch on; listening is false meanwhile, so that change sends no server update. The success
     * snackbar is shown at once, with no server round trip.
     */
    public final void toggleChatNotifications() {
        Timber.d("ConfiguracoesActivity:clickNotificacoesChat");
        listening = false;
        binding.notificacoesGeraisSwitch.setChecked(binding.chatZapSwitch.isChecked());
        // Persists the chat flag that onConfiguracoesReceived reads back with the same key.
        AppUtils.putBooleanPref("receivedNotification", binding.chatZapSwitch.isChecked());
        if (binding.chatZapSwitch.isChecked()) {
            ChatChildListener.saveToken();
        } else {
            ChatChildListener.removeToken();
        }
        AppUtil.showSnackBar(binding.container, getString(R.string.msg_sucesso_gravar_configuracoes));
        listening = true;
    }
}
