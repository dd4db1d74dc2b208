/*
 * Runs the login screen: it checks the e-mail and password, dims the form and calls the login
 * request. A successful login is saved to the session and followed by a chat-token request. A
 * token triggers a Firebase sign-in whose callback opens MainActivity; no token or a token error
 * opens it directly. openMainActivity finishes the login host and passes whether chat sign-in
 * reported loading.
 */
package app.ui.fragments;

import app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.LoginBinding;
import app.firebase.FirebaseAuthHelper;
import app.callbacks.LoginCallback;
import app.callbacks.OperadorChatTokenCallback;
import app.remote.ZapRequest;
import app.update.SessionManager;
import app.update.RemoteConfigManager;
import app.util.CipherUtils;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.LoginResponse;
import br.com.jalrelix.pro.model.OperadorChatTokenResponse;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends AnalyticsFragment implements LoginCallback, View.OnClickListener, OperadorChatTokenCallback {

    /**
     * Set to true only by LoginTokenCallback.showLoading, just before MainActivity opens; it
     * travels as the HASCHAT extra.
     */
    public boolean hasChat = false;

    public LoginBinding binding;
    /**
     * Cast from the context in onAttach; a host that is not LoginActivity fails there.
     */
    public LoginActivity loginActivity;

    @Override
    public void onLoginSuccess(LoginResponse loginResponse){
        Timber.d("LoginFragment:onLoginSuccess");

        try {
            // Finishing the host here ends the flow; the login is not saved and no token is
            // requested.
            if (!isAdded()) {
                loginActivity.finish();
                return;
            }

            // Set the operator e-mail from this login
            loginResponse.getOperador().setEmail(getEmail());
            // Read back in onCreateView to prefill the e-mail field next time.
            AppUtils.putStringPref("last_login", getEmail(), false);

            // Must happen before the token request, because onChatTokenReceived reads the operator
            // from SessionManager.
            SessionManager.saveLogin(loginResponse);

            try {
                JSONObject event = new JSONObject();
                event.put("result", true);
                Amplitude.getInstance().logEvent("Login Succeed", event);
                Timber.i("LOGIN_SUCCEED" + " : Logging the event > " + "Login Succeed");
            } catch (JSONException jsonException) {
                Crashlytics.log("Error sending analytics event > Login Succeed");
                Crashlytics.logException(jsonException);
                Timber.e(jsonException);
            }

            ZapRequest.getOperatorChatToken(this);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onLoginError(String messageErro) {
        Timber.d("LoginFragment:onLoginError");

        // Failures use the same "Login Succeed" event as successes, told apart by result=false.
        try {
            JSONObject event = new JSONObject();
            event.put("result", false);
            Amplitude.getInstance().logEvent("Login Succeed", event);
            Timber.i("LOGIN_SUCCEED" + " : Logging the event > " + "Login Succeed");
        } catch (JSONException jsonException) {
            Crashlytics.log("Error sending analytics event > Login Succeed");
            Crashlytics.logException(jsonException);
            Timber.e(jsonException);
        }

        // Undims the form so the user can retry; on success the form stays dimmed until this
        // activity finishes.
        setDimmed(false);
        AppUtil.showSnackBar(binding.getRoot(), messageErro);
    }


    /**
     * NovoLogin marks the launch as coming from a fresh login. Finishing the host keeps Back from
     * returning to the login screen.
     */
    public void openMainActivity() {
        Intent mainIntent = new Intent(loginActivity, MainActivity.class);
        mainIntent.putExtra("NovoLogin", true);
        mainIntent.putExtra("HASCHAT", hasChat);
        startActivity(mainIntent);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("LoginFragment:onAttach");

        super.onAttach(context);
        loginActivity = (LoginActivity) context;
    }



    @Override
    public void onClick(View v) {
        Timber.d("LoginFragment:onClick");

        // Every clickable view registered in onCreateView routes here and is dispatched by its id.
        switch (v.getId()) {
            case R.id.btLogin:
                Timber.d("LoginFragment:clickLogin");

                // When CipherUtils.enabled is false, only the internet-error snackbar is shown and
                // no field is checked.
                if (!CipherUtils.enabled)
                    AppUtil.showSnackBar(binding.getRoot(), getString(R.string.err_internet));
                else if (!CipherUtils.isValidEmail(getEmail())) {
                    Timber.d("LoginFragment:emailIvalido");

                    binding.etEmail.setError(binding.getRoot().getContext().getString(R.string.err_email_formato_invalido));
                    binding.etEmail.requestFocus();
                } else if (getPassword().isEmpty()) {
                    Timber.d("LoginFragment:senhaIvalida");

                    binding.etSenha.setError(binding.getRoot().getContext().getString(R.string.err_senha_obrigatoria));
                    binding.etSenha.requestFocus();
                } else {
                    // Dimming comes first so the form cannot be resubmitted while the request
                    // runs.
                    setDimmed(true);
                    ZapRequest.login(this, getEmail(), getPassword());
                }
                break;
            case R.id.tvEsqueciSenha:
                AppUtil.showFragment(loginActivity, ForgotPasswordFragment.class);
                break;
            case R.id.tvSemCadastro:
                AppUtil.showFragment(loginActivity, NaoCadastradoFragment.class);
                break;
            case R.id.ivRevelarSenha:

                // Only the exact masked type counts as hidden. The visible type drops
                // TYPE_CLASS_TEXT, so any other type is switched back to masked.
                if (binding.etSenha.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etSenha.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivRevelarSenha.setImageResource(R.drawable.ic_visibility_off_black_24px);
                } else {
                    binding.etSenha.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivRevelarSenha.setImageResource(R.drawable.ic_remove_red_eye_black_24px);
                }
                // Puts the cursor after the last character after the input type changes.
                binding.etSenha.setSelection(binding.etSenha.length());

                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("LoginFragment:onCreateView");
        Timber.i("Fragment_atual");

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_login, container, false);
        View v = binding.getRoot();

        binding.tvSemCadastro.setOnClickListener(this);
        binding.tvEsqueciSenha.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.ivRevelarSenha.setOnClickListener(this);

        AppUtil.isDebug();

        // Fills in the address saved by the last successful login.
        binding.etEmail.setText(AppUtils.getStringPref("last_login"));

        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(loginActivity);
        remoteConfigManager.fetchConfig();

        try {
            // Nothing here throws JSONException; this keeps its handler legal
            if (false) {
                throw (JSONException) null;
            }
            // The Login View event is sent with an empty property object.
            JSONObject event = new JSONObject();
            Amplitude.getInstance().logEvent("Login View", event);
            Timber.i("LOGIN_VIEW" + " : Logging the event > " + "Login View");
        } catch (JSONException jsonException) {
            Crashlytics.log("Error sending analytics event > Login View");
            Crashlytics.logException(jsonException);
            Timber.e(jsonException);
        }

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("LoginFragment:onHiddenChanged");

        // Each time the screen is shown again, the host toolbar is hidden and the screen view is
        // tracked.
        if (!hidden) {
            loginActivity.getToolbar().setVisibility(View.GONE);
            AppUtils.trackViewEvent("Android/AppZapPro/Login");
            AppUtils.trackScreenView("Android/AppZapPro/Login", null);
        }
    }

    /**
     * The overlay changes at once. The spinner and button swap 333 ms later, using the value
     * captured for this call. Calls within that window apply in order, so the last call sets the
     * final state. Nothing happens if the layout has no dim view.
     */
    public final void setDimmed(final boolean show) {
        Timber.d("LoginFragment:dimActivity");

        if (binding.bacDimLayout != null) {
            binding.bacDimLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            new Handler().postDelayed(() -> {
                Timber.d("LoginFragment:dimActivity:Handler:postDelayed");

                binding.pbLoadingMap.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.btLogin.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }, 333);
        }
    }

    public String getPassword() {
        Timber.d("LoginFragment:getSenha");

        return binding.etSenha.getText().toString();
    }

    public String getEmail() {
        Timber.d("LoginFragment:getEmail");

        // Trimmed, unlike the password, so stray spaces do not break validation or the saved
        // e-mail.
        return binding.etEmail.getText().toString().trim();
    }

    @Override
    public void onChatTokenReceived(OperadorChatTokenResponse response) {
        String token = response.tokenChat;
        if (token != null) {
            // Uses the operator just saved in onLoginSuccess. LoginTokenCallback opens
            // MainActivity in both of its outcomes.
            FirebaseAuthHelper.signIn(SessionManager.getOperador().getEmail(),
                    String.valueOf(SessionManager.getOperador().getId()), new LoginTokenCallback(this));
        } else {
            openMainActivity();
        }
    }

    @Override
    public void onChatTokenError(String errorMessage) {
        // A token error still lets the user in, with hasChat left false.
        openMainActivity();
    }
}
