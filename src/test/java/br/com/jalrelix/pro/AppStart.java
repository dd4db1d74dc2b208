/*
 * Runs the app end to end as a single Robolectric test. It starts the local server through Host
 * and launches into the login screen. If both the zap.email and zap.password system properties are
 * set, it signs in and waits for the dashboard. Each screen reached is captured by Host.shot,
 * whose returned value is printed with the progress lines. Without credentials the run stops on
 * the login screen, and the server is shut down at the end.
 */
package br.com.jalrelix.pro;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start: `mvn -B test -Dtest=AppStart [-Dzap.email=... -Dzap.password=...]`. Starts the stand-in
 * server, launches the manifest's launcher activity (MainActivity, through ZapApplication) under
 * Robolectric, follows the screens it opens and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = Host.startServer();
        say("stand-in server: " + server.apiUrl() + " and " + server.mobileApiUrl());
        LoginActivity login = Host.launchToLogin();
        say("launched MainActivity; with no session it opened LoginActivity: " + Host.shot(login, "1-login"));

        String email = System.getProperty("zap.email");
        String password = System.getProperty("zap.password");
        // Both properties are needed; one without the other is treated the same as none.
        if (email == null || password == null) {
            say("no -Dzap.email/-Dzap.password given: staying on the login screen");
        } else {
            say("signing in as " + email);
            MainActivity main = Host.signIn(login, email, password);
            // Host.signIn returns null when the sign-in is refused, so the login screen is
            // captured instead of the dashboard.
            if (main == null) {
                say("sign-in refused: " + Host.shot(login, "2-login-refused"));
            } else {
                Host.waitFor("the dashboard's numbers", () -> Host.dashboardShown(main));
                say("signed in; MainActivity shows the dashboard: " + Host.shot(main, "2-dashboard"));
            }
        }
        server.shutdown();
    }

    private static void say(String what) {
        System.out.println("[start] " + what);
    }
}
