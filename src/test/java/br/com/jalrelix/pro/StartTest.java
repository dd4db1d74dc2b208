/*
 * Checks the first launch without a session: with a test server running, Host.launchToLogin starts
 * from the launcher activity and must land on LoginActivity, whose login button is then shown.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertTrue;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionTheLauncherOpensTheLoginScreen() throws Exception {
        StandInServer server = Host.startServer();
        // Host.launchToLogin launches MainActivity and fails unless it starts LoginActivity.
        LoginActivity login = Host.launchToLogin();
        assertTrue(Host.loginForm(login).binding.btLogin.isShown());
        server.shutdown();
    }
}
