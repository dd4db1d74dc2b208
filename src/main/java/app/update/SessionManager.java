/*
 * Keeps the logged-in operator in a static cache backed by a JSON string preference. getOperador
 * loads it lazily and falls back to an empty Operador, so hasNoOperatorId gets an object rather
 * than null. saveLogin replaces and persists the operator and sets the analytics identity. logout
 * removes the stored copy and signs out.
 */
package app.update;

import app.utils.AppUtils;

import android.preference.PreferenceManager;

import app.analytics.events.UserAnalytics;
import app.firebase.ChatChildListener;
import app.util.CipherUtils;

import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.LoginResponse;
import br.com.jalrelix.pro.model.Operador;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import timber.log.Timber;

public class SessionManager {
    public static String sessionValue;
    public static final Gson gson = new Gson();
    public static Operador operador;

    public static boolean hasNoOperatorId() {
        return getOperador().getId() == null;
    }

    public static void logout() {
        UserAnalytics.getInstance().clearUser();
        UserAnalytics.getInstance().clearGroup();

        ZapApplication app = ZapApplication.instance;
        // logout may run before CipherUtils.preferences has been set, so this falls back to the
        // default shared preferences.
        if (CipherUtils.preferences == null) {
            CipherUtils.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        }
        CipherUtils.preferences.edit().remove("br.com.jalrelix.pro.model.Operador").apply();

        if (operador != null) {
            operador.setId(null);
        }

        ChatChildListener.removeToken();

        // When an operator was cached, its id was just cleared, so this reads null. When none was
        // cached, getOperador reloads from preferences, whose key was just removed.
        if (hasNoOperatorId()) {
            FirebaseAuth.getInstance().signOut();
        }
    }

    public static Operador getOperador() {
        if (operador != null) {
            return operador;
        }
        try {
            // Gson parses the stored JSON. A parse error is logged and leaves the cache null,
            // which the fallback below then replaces.
            operador =
                    new Gson().fromJson(AppUtils.getStringPref("br.com.jalrelix.pro.model.Operador"), Operador.class);
        } catch (Exception e) {
            Timber.e(e);
        }

        if (operador == null) {
            operador = new Operador();
        }

        return operador;
    }

    public static void saveLogin(LoginResponse response) {
        try {
            Operador operadorCarregado = response.getOperador();
            if (operadorCarregado != null) {
                UserAnalytics userAnalytics = UserAnalytics.getInstance();
                userAnalytics.saveUser(operadorCarregado.getEmail(),
                        String.valueOf(operadorCarregado.getCodCliente()));
                userAnalytics.saveGroup(String.valueOf(operadorCarregado.getCodCliente()), null,
                        operadorCarregado.getTipoAnunciante(), null, null, null, null);
                userAnalytics.identify2();
            }

            // getOperador still returns the previous operator here, so its registration ID is
            // copied to the new operator before the cache is replaced.
            if (getOperador().getRegistrationID() != null && operadorCarregado != null) {
                operadorCarregado.setRegistrationID(
                        SessionManager.operador.getRegistrationID());
            }

            operador = operadorCarregado;

            AppUtils.putStringPref("br.com.jalrelix.pro.model.Operador", gson.toJson(operador), false);

            // The operator id as a string becomes both the analytics dimension and the tracker's
            // user id. Any failure in this method is only logged.
            String clientId = AppUtils.analyticsDimension = operador.getId().toString();
            AppUtils.getTracker().set("&userId", clientId);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
