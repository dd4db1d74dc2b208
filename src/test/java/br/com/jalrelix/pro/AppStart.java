package br.com.jalrelix.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.support.v4.app.Fragment;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.LoginFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start: `mvn -B test -Dtest=AppStart [-Dzap.email=... -Dzap.password=...]`. Starts the stand-in
 * server, launches the manifest's launcher activity (MainActivity, through ZapApplication) under
 * Robolectric, follows the screens it opens and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = Host.startServer();
        say("stand-in server: " + server.apiUrl() + " and " + server.mobileApiUrl());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        say("launched MainActivity");
        LoginActivity login = Host.follow(launcher, LoginActivity.class);
        say("MainActivity opened LoginActivity: " + Host.shot(login, "1-login"));

        String email = System.getProperty("zap.email");
        String password = System.getProperty("zap.password");
        if (email == null || password == null) {
            say("no -Dzap.email/-Dzap.password given: staying on the login screen");
            return;
        }
        LoginFragment form = loginForm(login);
        form.binding.etEmail.setText(email);
        form.binding.etSenha.setText(password);
        form.binding.btLogin.performClick();
        say("signing in as " + email);
        Host.waitFor("the main screen or an error", () ->
                shadowOf(login).peekNextStartedActivity() != null || form.binding.bacDimLayout.getVisibility() != View.VISIBLE);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            say("sign-in refused: " + Host.shot(login, "2-login-refused"));
            return;
        }
        MainActivity main = Host.follow(login, MainActivity.class);
        Host.waitFor("the dashboard", () -> dashboardLoaded(main));
        say("signed in; dashboard: " + Host.shot(main, "2-dashboard"));
        server.shutdown();
    }

    static LoginFragment loginForm(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                return (LoginFragment) fragment;
            }
        }
        throw new AssertionError("no login form on the login screen");
    }

    private static boolean dashboardLoaded(Activity main) {
        Fragment home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        return home != null && home.getView() != null;
    }

    private static void say(String what) {
        System.out.println("[start] " + what);
    }
}
