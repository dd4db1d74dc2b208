package app.ui.fragments;

import a.b.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;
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

import c.a.a.Amplitude;
import c.a.a.AmplitudeClient;
import c.a.a.p;

import com.crashlytics.android.Crashlytics;

import j.a.b;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements LoginCallback, View.OnClickListener, OperadorChatTokenCallback {

    public boolean hasChat = false;

    public LoginBinding binding;
    public LoginActivity loginActivity;

    @Override
    public void onLoginSuccess(LoginResponse loginResponse){
        b.d.c("LoginFragment:onLoginSuccess");

        try {
            // Finishing the host here does not stop the rest; the login is still saved and the
            // token requested.
            if (!isAdded())
                getActivity().finish();

            // Set the operator e-mail from this login
            loginResponse.getOperador().setEmail(getEmail());
            // Remembered so onCreateView can prefill the e-mail field next time.
            AppUtils.putStringPref("last_login", getEmail(), false);

            SessionManager.saveLogin(loginResponse);

            try {
                JSONObject event = new JSONObject();
                Boolean result = true;
                if (null != result) {
                    event.put("result", result);
                }
                AmplitudeClient client = Amplitude.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                boolean valid;
                if (p.a("Login Succeed")) {
                    AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                            "Argument eventType cannot be null or blank in logEvent()");
                    valid = false;
                } else {
                    valid = client.a("logEvent()");
                }
                if (valid) {
                    client.b("Login Succeed", event, null, null, null, currentTimeMillis, false);
                }
                b.d.a("LOGIN_SUCCEED" + " : Logging the event > " + "Login Succeed");
            } catch (JSONException jsonException) {
                Crashlytics.log("Error sending analytics event > Login Succeed");
                Crashlytics.logException(jsonException);
                b.d.a(jsonException);
            }

            // The main screen is opened only once this token call answers, in any of its
            // callbacks.
            ZapRequest.getOperatorChatToken(this);

        } catch (Exception e) {
            b.d.a(e);
        }
    }

    @Override
    public void onLoginError(String messageErro) {
        b.d.c("LoginFragment:onLoginError");

        try {
            JSONObject event = new JSONObject();
            Boolean result = false;
            if (null != result) {
                event.put("result", result);
            }
            AmplitudeClient client = Amplitude.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            boolean valid;
            // Failures are also recorded under "Login Succeed", told apart by the "result"
            // property being false.
            if (p.a("Login Succeed")) {
                AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                        "Argument eventType cannot be null or blank in logEvent()");
                valid = false;
            } else {
                valid = client.a("logEvent()");
            }
            if (valid) {
                client.b("Login Succeed", event, null, null, null, currentTimeMillis, false);
            }
            b.d.a("LOGIN_SUCCEED" + " : Logging the event > " + "Login Succeed");
        } catch (JSONException jsonException) {
            Crashlytics.log("Error sending analytics event > Login Succeed");
            Crashlytics.logException(jsonException);
            b.d.a(jsonException);
        }

        // Restores the login button hidden while the request ran so the user can retry.
        setDimmed(false);
        AppUtil.showSnackBar(binding.getRoot(), messageErro);
    }


    public void openMainActivity() {
        Intent mainIntent = new Intent(loginActivity, MainActivity.class);
        mainIntent.putExtra("NovoLogin", true);
        // Tells the main screen whether Firebase chat sign-in went through.
        mainIntent.putExtra("HASCHAT", hasChat);
        startActivity(mainIntent);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        b.d.c("LoginFragment:onAttach");

        super.onAttach(context);
        loginActivity = (LoginActivity) context;
    }



    @Override
    public void onClick(View v) {
        b.d.c("LoginFragment:onClick");

        switch (v.getId()) {
            case R.id.btLogin:
                b.d.c("LoginFragment:clickLogin");

                // The network state flag is checked first so no request is sent offline.
                if (!CipherUtils.enabled)
                    AppUtil.showSnackBar(binding.getRoot(), getString(R.string.err_internet));
                else if (!CipherUtils.isValidEmail(getEmail())) {
                    b.d.c("LoginFragment:emailIvalido");

                    binding.etEmail.setError(binding.getRoot().getContext().getString(R.string.err_email_formato_invalido));
                    binding.etEmail.requestFocus();
                } else if (getPassword().isEmpty()) {
                    b.d.c("LoginFragment:senhaIvalida");

                    binding.etSenha.setError(binding.getRoot().getContext().getString(R.string.err_senha_obrigatoria));
                    binding.etSenha.requestFocus();
                } else {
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

                // Toggles between hidden and visible password input; the cursor is then moved to
                // the end because changing the input type resets it.
                if (binding.etSenha.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etSenha.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivRevelarSenha.setImageResource(R.drawable.ic_visibility_off_black_24px);
                } else {
                    binding.etSenha.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivRevelarSenha.setImageResource(R.drawable.ic_remove_red_eye_black_24px);
                }
                binding.etSenha.setSelection(binding.etSenha.length());

                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        b.d.c("LoginFragment:onCreateView");
        b.d.a("Fragment_atual");

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_login, container, false);
        View v = binding.getRoot();

        binding.tvSemCadastro.setOnClickListener(this);
        binding.tvEsqueciSenha.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.ivRevelarSenha.setOnClickListener(this);

        AppUtil.isDebug();

        binding.etEmail.setText(AppUtils.getStringPref("last_login"));

        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(loginActivity);
        remoteConfigManager.fetch();

        try {
            // Nothing here throws JSONException; this keeps its handler legal
            if (false) {
                throw (JSONException) null;
            }
            JSONObject event = new JSONObject();
            AmplitudeClient client = Amplitude.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            boolean valid;
            if (p.a("Login View")) {
                AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                        "Argument eventType cannot be null or blank in logEvent()");
                valid = false;
            } else {
                valid = client.a("logEvent()");
            }
            if (valid) {
                client.b("Login View", event, null, null, null, currentTimeMillis, false);
            }
            b.d.a("LOGIN_VIEW" + " : Logging the event > " + "Login View");
        } catch (JSONException jsonException) {
            Crashlytics.log("Error sending analytics event > Login View");
            Crashlytics.logException(jsonException);
            b.d.a(jsonException);
        }

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        b.d.c("LoginFragment:onHiddenChanged");

        if (!hidden) {
            loginActivity.getToolbar().setVisibility(View.GONE);
            AppUtils.trackViewEvent("Android/AppZapPro/Login");
            AppUtils.trackScreenView("Android/AppZapPro/Login", null);
        }
    }

    public final void setDimmed(final boolean show) {
        b.d.c("LoginFragment:dimActivity");

        // The dim layer is shown at once, while the spinner and button swap 333 ms later; a quick
        // call with the opposite value can be overtaken by the pending one.
        if (binding.bacDimLayout != null) {
            binding.bacDimLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            new Handler().postDelayed(() -> {
                b.d.c("LoginFragment:dimActivity:Handler:postDelayed");

                binding.pbLoadingMap.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.btLogin.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }, 333);
        }
    }

    public String getPassword() {
        b.d.c("LoginFragment:getSenha");

        return binding.etSenha.getText().toString();
    }

    public String getEmail() {
        b.d.c("LoginFragment:getEmail");

        // The e-mail is trimmed so stray spaces do not fail validation or login; the password is
        // kept as typed.
        return binding.etEmail.getText().toString().trim();
    }

    @Override
    public void onChatTokenReceived(OperadorChatTokenResponse response) {
        String token = response.tokenChat;
        if (token != null) {
            FirebaseAuthHelper.signIn(SessionManager.getOperador().getEmail(),
                    String.valueOf(SessionManager.getOperador().getId()), new LoginTokenCallback(this));
        } else {
            // Without a chat token the main screen opens with chat marked unavailable.
            openMainActivity();
        }
    }

    @Override
    public void onChatTokenError(String errorMessage) {
        openMainActivity();
    }
}
