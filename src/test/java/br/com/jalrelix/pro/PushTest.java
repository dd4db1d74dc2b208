/*
 * Robolectric tests of push handling. push hands a data message to the app's
 * NotificationListenerService the way the messaging library delivers it. The tests then read the
 * notification the service posts, tap it by starting its content intent, and check the message
 * screen that opens. The token test runs RegistrationIntentService by hand to store a device token
 * in the app's prefs, then checks that sign-in sends the token to the server and that a refresh
 * replaces it there. A server is started before each test and shut down after it.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.ui.fragments.MessageLeadFragment;
import app.ui.fragments.MessageZapFragment;
import app.utils.AppUtils;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.services.NotificationListenerService;
import br.com.jalrelix.pro.services.RegistrationIntentService;
import br.com.jalrelix.pro.services.TokenChangedService;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.Store;

/** Push messages from the server, and the device token the server sends them to. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aLeadPushOpensThatMessage() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // A lead message stored for client 5001. The push carries its id so the app can fetch it.
        Store.Message lead = server.store().addLeadMessage(5001, "HZ-002", "Joana Lima", "joana@mail.example",
                "Qual o valor do condomínio?");

        // In the JSON, title and message become the notification's title and text, and mensagem
        // names the message by id and tipo.
        push("{\"title\":\"Nova mensagem\",\"message\":\"Joana Lima quer saber do HZ-002\","
                + "\"mensagem\":{\"id\":" + lead.id + ",\"tipo\":\"lead\"}}");

        // Every notification the app posts uses id 123.
        Notification notification = shadowOf(notifications()).getNotification(123);
        assertEquals("Nova mensagem", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Joana Lima quer saber do HZ-002", notification.extras.getString(Notification.EXTRA_TEXT));
        MainActivity opened = tap(notification);
        MessageLeadFragment shown = (MessageLeadFragment) opened.getSupportFragmentManager()
                .findFragmentByTag(MessageLeadFragment.class.getName());
        // The fragment exists at once but fills in its texts only when the message arrives from
        // the server.
        Host.waitFor("the lead message", () -> shown.binding.tvTexto.getText().length() > 0);
        assertEquals("Joana Lima", shown.binding.tvNome.getText().toString());
        assertEquals("Qual o valor do condomínio?", shown.binding.tvTexto.getText().toString());

        // Turned, with the session kept (the device's token is at the server): the message once.
        AppUtils.putBooleanPref("sentTokenToServer", true);
        // Builds a new MainActivity from the notification's intent and recreates it, as a rotation
        // would. The lead fragment must then appear once, not once per creation.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, opened.getIntent()).setup().recreate().get();
        Host.waitFor("the lead message", () -> turned.getSupportFragmentManager().findFragmentByTag(MessageLeadFragment.class.getName()) != null);
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageLeadFragment).count());
    }

    @Test
    public void aMarketingPushOpensThatMessage() {
        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        Store.Message news = server.store().addMarketingMessage(5001, "Destaques em dobro", "Nesta semana os destaques valem por dois.");

        push("{\"title\":\"Novidade\",\"message\":\"Destaques em dobro\",\"mensagem\":{\"id\":" + news.id + ",\"tipo\":\"zap\"}}");

        MainActivity opened = tap(shadowOf(notifications()).getNotification(123));
        MessageZapFragment shown = (MessageZapFragment) opened.getSupportFragmentManager()
                .findFragmentByTag(MessageZapFragment.class.getName());
        Host.waitFor("the marketing message", () -> shown.binding.txtTitulo.getText().length() > 0);
        assertEquals("Destaques em dobro", shown.binding.txtTitulo.getText().toString());
    }

    @Test
    public void pushesThatShowNothing() {
        // Signed out: nothing is shown.
        push("{\"title\":\"Nova mensagem\",\"message\":\"...\",\"mensagem\":{\"id\":9001,\"tipo\":\"lead\"}}");
        assertEquals(0, shadowOf(notifications()).size());

        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // Neither a lead nor a marketing message, a message without an id, or without a text.
        push("{\"title\":\"Fotos\",\"message\":\"...\",\"mensagem\":{\"id\":3001,\"tipo\":\"retry_photo\"}}");
        push("{\"title\":\"Nova mensagem\",\"message\":\"...\",\"mensagem\":{\"tipo\":\"lead\"}}");
        push("{\"title\":\"Nova mensagem\",\"mensagem\":{\"id\":9001,\"tipo\":\"lead\"}}");
        assertEquals(0, shadowOf(notifications()).size());

        // A message with a notification part is shown by the system, not by the app.
        Intent withNotification = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Nova mensagem")
                .putExtra("default", "{\"title\":\"Nova mensagem\",\"message\":\"...\",\"mensagem\":{\"id\":9001,\"tipo\":\"lead\"}}");
        // Delivered through the same service and intent action as push; it differs only in the
        // gcm.notification extra.
        Robolectric.buildService(NotificationListenerService.class, withNotification).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void theDeviceTokenIsSentAtSignInAndRefreshedWithTheOldOne() {
        LoginActivity login = Host.launchToLogin();
        // Opening the login screen starts the registration service, and running it stores a token
        // under codigo_registro.
        runRegistration(shadowOf(login).getNextStartedService());
        String token = AppUtils.getStringPref("codigo_registro");
        assertTrue(token.length() > 0);
        // Nobody is signed in yet: the server does not know the device.
        assertNull(server.store().lastPushToken(101));

        // Signing in sends the stored token for operator 101 and sets sentTokenToServer.
        Host.signIn(login, "mariana@horizonte.example", "horizonte123");
        Host.waitFor("the token at the server", () -> token.equals(server.store().lastPushToken(101)));
        assertTrue(AppUtils.getBooleanPref("sentTokenToServer"));

        // The token is refreshed: the new one replaces the old one at the server.
        Intent refresh = new Intent(InstanceIDListenerService.ACTION_INSTANCE_ID);
        // The refresh listener is built and started by hand. It starts the registration service
        // again, which runRegistration runs to obtain a new token.
        TokenChangedService listener = Robolectric.buildService(TokenChangedService.class, refresh).create().get();
        listener.onStartCommand(refresh, 0, 1);
        runRegistration(shadowOf(listener).getNextStartedService());
        String newToken = AppUtils.getStringPref("codigo_registro");
        assertNotEquals(token, newToken);
        Host.waitFor("the new token at the server", () -> newToken.equals(server.store().lastPushToken(101)));
        // Operator 101 holds exactly one token, so the new token replaced the old one instead of
        // being added beside it.
        assertEquals(1, server.store().operator(101).pushTokens.size());
    }

    // ---- the device

    /** The server's data message, as Firebase Cloud Messaging hands it to the app's service. */
    static void push(String json) {
        // The JSON travels in the default extra, beside a from extra that names the sender.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "sender").putExtra("default", json);
        Robolectric.buildService(NotificationListenerService.class, message).create().startCommand(0, 1);
    }

    static NotificationManager notifications() {
        // Robolectric's shadow of this manager records posted notifications by id.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the notification: the system starts what its content intent holds. */
    static MainActivity tap(Notification notification) {
        // The content intent is a PendingIntent. Its shadow holds the intent it would start, which
        // must target MainActivity.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the started RegistrationIntentService's work, as its worker thread would. */
    static void runRegistration(Intent started) {
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly on the test thread, so the token is stored by the time
        // this returns.
        Robolectric.buildService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
    }
}
