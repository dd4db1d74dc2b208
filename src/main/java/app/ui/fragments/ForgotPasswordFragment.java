package app.ui.fragments;

import a.b.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.MarkerCallbackO;
import app.ui.databinding.PasswordRecoveryBinding;
import app.remote.ZapRequest;
import app.util.CipherUtils;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.LoginActivity;

import c.a.a.Amplitude;
import c.a.a.AmplitudeClient;
import c.a.a.p;
import c.b.b.a.GeneratedOutlineSupport;

import j.a.Timber;

import org.json.JSONObject;

/**
 * Password recovery screen inside LoginActivity. It receives the outcome of the request through
 * showError and showSuccess.
 */
public class ForgotPasswordFragment extends AnalyticsFragment implements MarkerCallbackO {

    public LoginActivity loginActivity;
    public PasswordRecoveryBinding binding;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void showError(String message) {
        Timber.d.c("EsqueciSenhaFragment:onRequestPasswordError");

        // A null server message falls back to the generic error text.
        if (message == null) {
            message = getString(R.string.err_generico);
        }
        AppUtil.showSnackBar(binding.i, message);
    }

    @Override
    public void onAttach(Context context) {
        Timber.d.c("EsqueciSenhaFragment:onAttach");
        super.onAttach((Context) context);
        loginActivity = ((LoginActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d.c("EsqueciSenhaFragment:onCreateView");

        Timber.d.a("Fragment_atual");
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_esqueci_senha, container, false);
        //clicar no botão recuperar senha
        Timber.d.c("EsqueciSenhaFragment:clickRecuperar");
        binding.recoverButton.setOnClickListener(view -> {
            Timber.d.c("EsqueciSenhaFragment:clickRecuperar:OnClickListener ");

            String emailTxt = binding.emailEditText.getText().toString();

            // The request is only sent for a well-formed address. Otherwise the field shows an
            // inline error.
            if (CipherUtils.isValidEmail(emailTxt)) {
                AppUtil.showSnackBar(binding.i, getString(R.string.msg_enviando));

                // The reply arrives later through showError or showSuccess on this fragment.
                ZapRequest.requestPassword(this, emailTxt);

                JSONObject eventProperties = new JSONObject();
                //registrando o evento no Amplitude
                AmplitudeClient client = Amplitude.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                boolean canLog;
                // When the event name is blank, the client logs its warning and the event is
                // skipped.
                if (p.a("Recover Password View")) {
                    AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                            "Argument eventType cannot be null or blank in logEvent()");
                    canLog = false;
                } else {
                    canLog = client.a("logEvent()");
                }
                if (canLog) {
                    client.b("Recover Password View", eventProperties, null, null, null, currentTimeMillis, false);
                }
                String tag = "RECOVER_PASSWORD_VIEW";
                Timber.d.a(GeneratedOutlineSupport.a(tag, " : Logging the event > ", "Recover Password View"));
                AppUtil.hideKeyboard(loginActivity);

            } else {
                binding.emailEditText.setError(getString(R.string.err_email_formato_invalido));
            }
        });

        return binding.i;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d.c("EsqueciSenhaFragment:onHiddenChanged");
        // Tracking and toolbar setup run when the fragment is shown again. They do not run on the
        // first add, because onHiddenChanged is not called then.
        if (!hidden) {
            loginActivity.getToolbar().setVisibility(View.VISIBLE);
            loginActivity.getToolbar().setTitle(R.string.lbl_esqueci);
            AppUtils.trackViewEvent("Android/AppAcmePro/EsqueciSenha");
            AppUtils.trackScreenView("Android/AppAcmePro/EsqueciSenha", null);

            JSONObject eventProperties = new JSONObject();
            //registrando o evento no Amplitude
            AmplitudeClient client = Amplitude.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            boolean canLog;
            if (p.a("Recover Password")) {
                AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                        "Argument eventType cannot be null or blank in logEvent()");
                canLog = false;
            } else {
                canLog = client.a("logEvent()");
            }
            if (canLog) {
                client.b("Recover Password", eventProperties, null, null, null, currentTimeMillis, false);
            }
            String tag = "RECOVER_PASSWORD";
            Timber.d.a(GeneratedOutlineSupport.a(tag, " : Logging the event > ", "Recover Password"));
        }
    }

    @Override
    public void showSuccess() {
        Timber.d.c("EsqueciSenhaFragment:onRequestPasswordSuccess");
        AppUtil.showSnackBar(binding.i, getString(R.string.msg_senha_por_email));
    }

}
