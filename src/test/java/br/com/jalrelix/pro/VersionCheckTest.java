/*
 * Checks the dialog the login screen shows once it has compared Remote Config values with the
 * installed version code. Each test sets the server values through remote and launches the app to
 * the login screen with Host.launchToLogin. It then inspects the latest dialog Robolectric
 * recorded, and may tap its buttons or press back. The Remote Config values are static state
 * shared across tests, so tearDown empties them and no test sees keys an earlier one set.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.LoginActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The version check on the login screen: Remote Config values from the stand-in against the app's
 * version code (42 in the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * Started before each test and shut down after it; the tests never call it, they only keep it
     * running while the app talks to it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Resetting to an empty map keeps a later test from inheriting a newer version or a block
        // left by this one.
        FirebaseRemoteConfig.setServerValues(new HashMap<>());
        server.shutdown();
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndUpdateNowOpensTheStore() {
        // 43 is one above the installed 42, so the update is offered; with no required version,
        // the not-now button stays visible.
        remote("VersionTracker_title", "Nova versão", "VersionTracker_version", "43");
        LoginActivity login = Host.launchToLogin();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Nova versão", text(dialog, R.id.txtTitle));
        assertEquals(login.getString(R.string.mensagem_nova_versao_atualizar), text(dialog, R.id.txtBottomMessage));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_atualizar_depois).getVisibility());

        // Update now starts the store activity, dismisses the dialog and finishes the login
        // screen, which the next three checks confirm.
        dialog.findViewById(R.id.bt_atualizar_agora).performClick();

        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals("market://details?id=" + login.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theOptionalDialogAppearsAtMostThreeTimes() {
        remote("VersionTracker_version", "43");
        // Four launches with the same newer version: the first three show the dialog and are
        // dismissed with not now. Only the final count of three shown dialogs proves that the
        // fourth launch showed none, since getLatestDialog there still returns the third.
        for (int launch = 1; launch <= 4; launch++) {
            LoginActivity login = Host.launchToLogin();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (launch <= 3) {
                assertTrue("dialog on launch " + launch, dialog.isShowing());
                dialog.findViewById(R.id.bt_atualizar_depois).performClick();
                assertFalse(dialog.isShowing());
                // Not now only dismisses; the login screen stays open.
                assertFalse(login.isFinishing());
            }
        }
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRequiredVersionOffersNoNotNowAndClosingItClosesTheApp() {
        // A required version of 43, above the installed 42, makes the update mandatory, so only
        // update now remains.
        remote("VersionTracker_version", "43", "VersionTracker_required_version", "43");
        LoginActivity login = Host.launchToLogin();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_atualizar_depois).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_atualizar_agora).getVisibility());

        // Idling the main looper lets what back sets off run before the check that the app is
        // closing.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void theRemoteBlockShowsTheKillSwitchDialogWithNoWayOn() {
        // A true remote block wins over any other value; the description given is not what the
        // dialog shows, which uses the generic error text instead.
        remote("VersionTracker_remote_block", "true", "VersionTracker_description", "ignored");
        LoginActivity login = Host.launchToLogin();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.err_generico), text(dialog, R.id.txtBottomMessage));
        // With the button container gone, the dialog offers no way on.
        assertEquals(View.GONE, dialog.findViewById(R.id.llContainderBtn).getVisibility());

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void noDialogWithoutRemoteValuesOrForTheInstalledVersion() {
        // Three launches that must all stay silent: no values at all, an empty map, and version
        // and required version both equal to the installed 42. Dialogs from all launches pile up,
        // so one empty check covers all three.
        FirebaseRemoteConfig.setServerValues(null);
        Host.launchToLogin();
        remote();
        Host.launchToLogin();
        remote("VersionTracker_version", "42", "VersionTracker_required_version", "42");
        Host.launchToLogin();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /**
     * Reads the arguments as alternating keys and values, e.g. remote("a", "1", "b", "2") gives
     * {a=1, b=2}; no arguments give an empty map, and an odd count throws on the last key.
     */
    private static void remote(String... keysAndValues) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        FirebaseRemoteConfig.setServerValues(values);
    }

    /**
     * The id must name a TextView inside the dialog, or the cast throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
