/*
 * Password recovery screen hosted by LoginActivity. When the user enters a valid email, it is sent
 * through ZapRequest.requestPassword with this fragment as the MarkerCallbackO, and the answer
 * comes back later through showSuccess or showError as a snackbar. When the fragment is revealed
 * (onHiddenChanged with hidden false), it sets the login toolbar and records screen and Amplitude
 * events; the recover click records its own Amplitude event. onAttach must run first, because the
 * toolbar and keyboard code use the stored LoginActivity.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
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

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;
import c.b.b.a.GeneratedOutlineSupport;

import timber.log.Timber;

import org.json.JSONObject;

public class ForgotPasswordFragment extends AnalyticsFragment implements MarkerCallbackO {

    /**
     * Set in onAttach by casting the context, so a host other than LoginActivity fails there with
     * ClassCastException.
     */
    public LoginActivity loginActivity;
    public PasswordRecoveryBinding binding;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void showError(String message) {
        Timber.d("EsqueciSenhaFragment:onRequestPasswordError");

        // A null message from the request falls back to the generic error string, so the snackbar
        // always has text.
        if (message == null) {
            message = getString(R.string.err_generico);
        }
        AppUtil.showSnackBar(binding.getRoot(), message);
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("EsqueciSenhaFragment:onAttach");
        super.onAttach((Context) context);
        loginActivity = ((LoginActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("EsqueciSenhaFragment:onCreateView");

        Timber.i("Fragment_atual");
        // The click lambda below reads the binding field when it fires, so the field must be
        // assigned here before the view is returned.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_esqueci_senha, container, false);
        //clicar no botão recuperar senha
        Timber.d("EsqueciSenhaFragment:clickRecuperar");
        binding.recoverButton.setOnClickListener(view -> {
            Timber.d("EsqueciSenhaFragment:clickRecuperar:OnClickListener ");

            String emailTxt = binding.emailEditText.getText().toString();

            // Invalid input leaves the request unsent and puts an error on the email field
            // instead; valid input first shows a sending message, since the reply arrives later
            // through the callback.
            if (CipherUtils.isValidEmail(emailTxt)) {
                AppUtil.showSnackBar(binding.getRoot(), getString(R.string.msg_enviando));

                // this is passed as the callback, so the result is delivered to showSuccess or
                // showError on this fragment.
                ZapRequest.requestPassword(this, emailTxt);

                JSONObject eventProperties = new JSONObject();
                //registrando o evento no Amplitude
                Amplitude.getInstance().logEvent("Recover Password View", eventProperties);
                String tag = "RECOVER_PASSWORD_VIEW";
                Timber.i(GeneratedOutlineSupport.concat(tag, " : Logging the event > ", "Recover Password View"));
                // The keyboard is hidden only on the valid path, after the request has been made.
                AppUtil.hideKeyboard(loginActivity);

            } else {
                binding.emailEditText.setError(getString(R.string.err_email_formato_invalido));
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("EsqueciSenhaFragment:onHiddenChanged");
        // Only the reveal branch acts; hiding the fragment does nothing here.
        if (!hidden) {
            loginActivity.getToolbar().setVisibility(View.VISIBLE);
            loginActivity.getToolbar().setTitle(R.string.lbl_esqueci);
            // The same path is reported twice, once as a view event and once as a screen view with
            // no extra data.
            AppUtils.trackViewEvent("Android/AppAcmePro/EsqueciSenha");
            AppUtils.trackScreenView("Android/AppAcmePro/EsqueciSenha", null);

            JSONObject eventProperties = new JSONObject();
            //registrando o evento no Amplitude
            Amplitude.getInstance().logEvent("Recover Password", eventProperties);
            String tag = "RECOVER_PASSWORD";
            Timber.i(GeneratedOutlineSupport.concat(tag, " : Logging the event > ", "Recover Password"));
        }
    }

    @Override
    public void showSuccess() {
        Timber.d("EsqueciSenhaFragment:onRequestPasswordSuccess");
        AppUtil.showSnackBar(binding.getRoot(), getString(R.string.msg_senha_por_email));
    }

}
