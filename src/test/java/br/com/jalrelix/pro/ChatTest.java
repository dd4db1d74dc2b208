/*
 * Drives ChatActivity end to end in Robolectric, with the test itself writing the client's side
 * into the Firebase database under the "Chat" node. Room entries go under
 * Chats/<participant>/<room>, messages under Messages/<room> and rating labels under RatingLabels.
 * Each test first builds the room and its messages, then opens the chat the way a push tap would:
 * it signs in, starts MainActivity with the push extras and follows the activity it starts. It
 * then acts on the screen and checks both what is shown and what was written back. Database reads
 * go through value, which waits on a one-shot listener, so asserts see settled data.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragments.AnuncioPreviewFragment;
import app.utils.AppUtils;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRatingActivity;
import br.com.jalrelix.pro.chat.ChatRatingFinishedActivity;
import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.services.RegistrationIntentService;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The chat, as the operator opens it from a chat push, with the client's side played by the test
 * in the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatTest {

    /**
     * Participant ids. They key both sides' entries under Chats, and they are what a message's
     * Type and Recipient hold; the app's own messages are found by Type equal to OPERATOR.
     */
    static final String OPERATOR = "operator-101";
    static final String CLIENT = "client-77";
    /** A new room each test (listeners of earlier tests' screens stay in the process-wide tree). */
    final String roomId = UUID.randomUUID().toString().toUpperCase();

    StandInServer server;
    DatabaseReference chat;
    /**
     * Set by openChat so a test can drive the chat's lifecycle (pause, stop, start, resume) after
     * opening it.
     */
    ActivityController<ChatActivity> chatScreen;

    @Before
    public void setUp() throws Exception {
        // The device's clock is the real one (date headers say "Hoje" for today's messages).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = Host.startServer();
        chat = FirebaseDatabase.getInstance().getReference("Chat");
        // Wipes the whole Chat node before each test, so rooms, messages, labels and tokens
        // written earlier are not read back.
        chat.setValue(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendAMessage() {
        // An open room with Rating -1, as in every test that still expects the rating screen to be
        // offered.
        putRoom(true, -1);
        // The first message is dated three days back and the second is dated now. The list must
        // therefore show two date headers: the dd/MM/yyyy date of three days ago, and "Hoje".
        clientSays("M1", "Olá, o apartamento ainda está disponível?", daysAgo(3));
        clientSays("M2", "Posso visitar no sábado?", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();
        // The card at the top shows the room's Custom1 and Custom4 values as written by putRoom.
        assertEquals("Apartamento, 3 quartos", chatActivity.viewBind.topoCustom1Text.getText().toString());
        assertEquals("HZ-001", chatActivity.viewBind.topoCustom3Text.getText().toString());

        chatActivity.viewBind.etTextInputMsg.setText("Pode sim, às 10h.");
        chatActivity.viewBind.sendButton.performClick();

        // Sending goes through the database, so the test waits for the text to come back into the
        // list before checking the order.
        Host.waitFor("the message on screen", () -> shown(chatActivity).contains("Pode sim, às 10h."));
        String threeDaysAgo = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(daysAgo(3));
        // Times are removed by withoutTimes, leaving header, message, header, message, and the new
        // message under the same "Hoje" header.
        assertEquals(Arrays.asList(threeDaysAgo, "Olá, o apartamento ainda está disponível?", "Hoje",
                "Posso visitar no sábado?", "Pode sim, às 10h."), withoutTimes(shown(chatActivity)));
        // The input is cleared after a successful send.
        assertEquals("", chatActivity.viewBind.etTextInputMsg.getText().toString());
        // The operator's own message is drawn with the outgoing item layout, and the client's two
        // messages with the incoming one.
        assertEquals(Arrays.asList("Pode sim, às 10h."), texts(chatActivity.viewBind.messagesList, R.id.itemChatUserMsgContent));
        assertEquals(Arrays.asList("Olá, o apartamento ainda está disponível?", "Posso visitar no sábado?"),
                texts(chatActivity.viewBind.messagesList, R.id.itemChatIncomingMsgContent));
        Map<?, ?> sent = onlyMessageOf(OPERATOR);
        assertEquals("Pode sim, às 10h.", sent.get("Message"));
        // The operator's entry is read, the client's is highlighted with one more unread message.
        assertEquals("Pode sim, às 10h.", value("Chats/" + OPERATOR + "/" + roomId + "/LastMessage"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + roomId + "/IsHighlight"));
        assertEquals("Pode sim, às 10h.", value("Chats/" + CLIENT + "/" + roomId + "/LastMessage"));
        assertEquals(true, value("Chats/" + CLIENT + "/" + roomId + "/IsHighlight"));
        // putRoom set Badge to 1 on both entries, so one sent message brings the client's badge to
        // 2.
        assertEquals(2L, value("Chats/" + CLIENT + "/" + roomId + "/Badge"));
    }

    @Test
    public void receiveAMessage() {
        putRoom(true, -1);
        // Dated one day back so its header reads "Ontem"; the next message, written after the
        // screen is open, falls under "Hoje".
        clientSays("M1", "Olá, o apartamento ainda está disponível?", daysAgo(1));
        ChatActivity chatActivity = openChatFromPush();

        // Written while the chat is already on screen, so it has to reach the list through the
        // app's listener on the room's messages.
        clientSays("M2", "Aceita financiamento?", System.currentTimeMillis());

        Host.waitFor("the client's message on screen", () -> shown(chatActivity).contains("Aceita financiamento?"));
        assertEquals(Arrays.asList("Ontem", "Olá, o apartamento ainda está disponível?", "Hoje", "Aceita financiamento?"),
                withoutTimes(shown(chatActivity)));
        // The operator has seen the room: its entry is no longer highlighted, the badge is cleared.
        assertEquals(0L, value("Chats/" + OPERATOR + "/" + roomId + "/Badge"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + roomId + "/IsHighlight"));
    }

    @Test
    public void finishAndRate() {
        putRoom(true, -1);
        // Labels must exist before the rating screen opens; the test later waits until five of
        // them are loaded.
        putRatingLabels();
        clientSays("M1", "Obrigado pelas informações.", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        // Picks the finish item from the options menu, which asks for confirmation in an
        // AlertDialog.
        chatActivity.onOptionsItemSelected(shadowOf(chatActivity).getOptionsMenu().findItem(R.id.menu_finish_chat));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(chatActivity.getString(R.string.finish_chat_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The test waits until an activity has been started, then checks the closing "info"
        // message, both IsOpened flags and the hidden send button.
        Host.waitFor("the rating screen", () -> shadowOf(chatActivity).peekNextStartedActivity() != null);
        assertTrue(shown(chatActivity).contains("Atendimento encerrado pelo corretor."));
        assertEquals("Atendimento encerrado pelo corretor.", onlyMessageOf("info").get("Message"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + roomId + "/IsOpened"));
        assertEquals(false, value("Chats/" + CLIENT + "/" + roomId + "/IsOpened"));
        assertEquals(View.GONE, chatActivity.viewBind.sendButton.getVisibility());

        Intent rateIntent = started(chatActivity, ChatRatingActivity.class);
        ChatRatingActivity rating = Robolectric.buildActivity(ChatRatingActivity.class, rateIntent).setup().get();
        Host.waitFor("the rating labels", () -> rating.avaliationLabels.size() == 5);
        // Four stars selects the fourth of the five labels, index 3, "Bom atendimento", since
        // index 0 is the one-star label.
        rating.binding.ratingBar.setRating(4);
        assertEquals("Bom atendimento", rating.binding.tellUsLabel.getText().toString());
        // option2Button picks the second suggestion, "Respondeu rápido", which is later read back
        // as RatingMessage on the client's entry.
        rating.binding.option2Button.performClick();
        rating.binding.sendButton.performClick();

        ChatRatingFinishedActivity thanks = Robolectric.buildActivity(ChatRatingFinishedActivity.class,
                started(rating, ChatRatingFinishedActivity.class)).setup().get();
        thanks.binding.okButton.performClick();
        assertTrue(thanks.isFinishing());
        // The rating screen's result is delivered to the chat explicitly, and the Rating values
        // are checked after it on both entries.
        shadowOf(chatActivity).receiveResult(rateIntent, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        assertEquals(4L, value("Chats/" + OPERATOR + "/" + roomId + "/Rating"));
        assertEquals(4L, value("Chats/" + CLIENT + "/" + roomId + "/Rating"));
        assertEquals("Respondeu rápido", value("Chats/" + CLIENT + "/" + roomId + "/RatingMessage"));
    }

    @Test
    public void theListingCardOpensTheListingPreview() {
        putRoom(true, -1);
        clientSays("M1", "Olá!", System.currentTimeMillis());
        // A one-element array lets openChatFromPush hand back the MainActivity it built.
        MainActivity[] main = new MainActivity[1];
        ChatActivity chatActivity = openChatFromPush(main);

        // Tapping the listing card finishes the chat with a result; passing that result to
        // MainActivity is what opens AnuncioPreviewFragment.
        chatActivity.viewBind.topFichaLayout.performClick();

        assertTrue(chatActivity.isFinishing());
        // Takes the request MainActivity used to start the chat, so the chat's result is delivered
        // against that same request.
        Intent chatIntent = shadowOf(main[0]).getNextStartedActivityForResult().intent;
        shadowOf(main[0]).receiveResult(chatIntent, shadowOf(chatActivity).getResultCode(), shadowOf(chatActivity).getResultIntent());
        Host.waitFor("the listing preview", () -> main[0].getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof AnuncioPreviewFragment);
        AnuncioPreviewFragment preview = (AnuncioPreviewFragment) main[0].getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        Host.waitFor("the listing from the server", () -> preview.anuncio != null);
        // 3001 is the CodImovel written by putRoom. The listing fetched from the server must carry
        // the same HZ-001 code the chat's card showed.
        assertEquals(3001, preview.codImovel);
        assertEquals("HZ-001", preview.anuncio.getCodIntImovel());
    }

    @Test
    public void aMessageWhileAwayPostsTheChatNotification() {
        // Chat notifications are switched on (settings) and the device has its push token.
        AppUtils.putBooleanPref("receivedNotification", true);
        LoginActivity login = Host.launchToLogin();
        // LoginActivity starts the registration service; running onHandleIntent directly produces
        // the token that, after sign-in, must match both the "codigo_registro" pref and
        // Tokens/<operator>.
        Intent registration = shadowOf(login).getNextStartedService();
        Robolectric.buildService(RegistrationIntentService.class, registration).create().get().onHandleIntent(registration);
        MainActivity main = Host.signIn(login, "mariana@horizonte.example", "horizonte123");
        Host.waitFor("the dashboard", () -> Host.dashboardShown(main));
        assertEquals(AppUtils.getStringPref("codigo_registro"), value("Tokens/" + OPERATOR));
        putRoom(true, -1);

        clientSays("M1", "Ainda tem vaga na garagem?", System.currentTimeMillis());
        // Makes both writes the client's app makes after sending: the message, and the bump of the
        // operator's entry.
        clientBumpsOperatorEntry("Ainda tem vaga na garagem?");

        Host.waitFor("the chat notification", () -> shadowOf(notifications()).getNotification(7) != null);
        Notification notification = shadowOf(notifications()).getNotification(7);
        // The title is the room's UserName and the text the message that was just sent.
        assertEquals("Carlos Mendes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ainda tem vaga na garagem?", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent opens MainActivity, which starts the chat as a push
        // tap does; once the room is open, notification 7 is gone.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        ChatActivity chatActivity = openChat(Robolectric.buildActivity(MainActivity.class, tapped).setup().get());
        assertTrue(shown(chatActivity).contains("Ainda tem vaga na garagem?"));
        assertNull(shadowOf(notifications()).getNotification(7));
    }

    @Test
    public void noChatNotificationForTheRoomOnScreen() {
        AppUtils.putBooleanPref("receivedNotification", true);
        putRoom(true, -1);
        clientSays("M1", "Olá!", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        // The same two writes as in the notification test, but with this room's chat in the
        // foreground, so no notification may be posted.
        clientSays("M2", "Está aí?", System.currentTimeMillis());
        clientBumpsOperatorEntry("Está aí?");

        Host.waitFor("the client's message on screen", () -> shown(chatActivity).contains("Está aí?"));
        assertNull(shadowOf(notifications()).getNotification(7));
    }

    @Test
    public void aChatBackOnScreenFollowsTheRoomAgain() {
        AppUtils.putBooleanPref("receivedNotification", true);
        putRoom(true, -1);
        clientSays("M1", "Olá!", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        // With the chat stopped, the same writes must now post the notification.
        chatScreen.pause().stop();
        clientSays("M2", "Está aí?", System.currentTimeMillis());
        clientBumpsOperatorEntry("Está aí?");
        Host.waitFor("the chat notification", () -> shadowOf(notifications()).getNotification(7) != null);

        // Back in the foreground, the chat must show the message written while it was stopped, and
        // still react to the room being closed.
        chatScreen.start().resume();
        Host.waitFor("the client's message on screen", () -> shown(chatActivity).contains("Está aí?"));
        assertEquals(Arrays.asList("Hoje", "Olá!", "Está aí?"), withoutTimes(shown(chatActivity)));
        // The client closing only its own entry is enough for the operator's screen to offer the
        // rating and hide the send button.
        chat.child("Chats").child(CLIENT).child(roomId).child("IsOpened").setValue(false);
        Host.waitFor("the rating screen", () -> shadowOf(chatActivity).peekNextStartedActivity() != null);
        started(chatActivity, ChatRatingActivity.class);
        assertEquals(View.GONE, chatActivity.viewBind.sendButton.getVisibility());
    }

    @Test
    public void aFinishedRoomTakesNoMessages() {
        // Closed and already rated with 4.
        putRoom(false, 4);
        clientSays("M1", "Obrigado!", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        assertEquals(View.GONE, chatActivity.viewBind.sendButton.getVisibility());
        assertFalse(shadowOf(chatActivity).getOptionsMenu().findItem(R.id.menu_finish_chat).isEnabled());
        // Tapping the input of a closed room shows the finished-chat toast.
        chatActivity.viewBind.etTextInputMsg.performClick();
        assertEquals(chatActivity.getString(R.string.finished_chat_msg), ShadowToast.getTextOfLatestToast());
        // Already rated: the rating screen is not offered again.
        assertNull(shadowOf(chatActivity).getNextStartedActivity());
    }

    @Test
    public void skippingTheRatingScoresZero() {
        putRoom(true, -1);
        putRatingLabels();
        clientSays("M1", "Até mais.", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        // The client finishes the chat: it is closed on this side too, and the rating is offered.
        chat.child("Chats").child(CLIENT).child(roomId).child("IsOpened").setValue(false);
        Host.waitFor("the rating screen", () -> shadowOf(chatActivity).peekNextStartedActivity() != null);
        assertEquals(false, value("Chats/" + OPERATOR + "/" + roomId + "/IsOpened"));
        Intent rateIntent = started(chatActivity, ChatRatingActivity.class);
        ChatRatingActivity rating = Robolectric.buildActivity(ChatRatingActivity.class, rateIntent).setup().get();
        // Skipping finishes the rating screen without choosing stars; its result still reaches the
        // chat and is stored as 0 on both entries.
        rating.binding.skipText.performClick();

        assertTrue(rating.isFinishing());
        shadowOf(chatActivity).receiveResult(rateIntent, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        assertEquals(0L, value("Chats/" + OPERATOR + "/" + roomId + "/Rating"));
        assertEquals(0L, value("Chats/" + CLIENT + "/" + roomId + "/Rating"));
    }

    @Test
    public void blankOrOfflineMessagesAreNotSent() {
        putRoom(true, -1);
        clientSays("M1", "Olá!", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        // Whitespace only: the send button ends up disabled.
        chatActivity.viewBind.etTextInputMsg.setText("   ");
        chatActivity.viewBind.sendButton.performClick();
        assertFalse(chatActivity.viewBind.sendButton.isEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sending shows the no-internet snackbar and keeps the typed text
        // in the input.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        chatActivity.viewBind.etTextInputMsg.setText("Pode sim.");
        chatActivity.viewBind.sendButton.performClick();
        assertEquals(chatActivity.getString(R.string.error_no_internet_connection), Host.snackbar(chatActivity));
        assertEquals("Pode sim.", chatActivity.viewBind.etTextInputMsg.getText().toString());

        // Only the client's M1 remains under the room, so neither attempt wrote a message.
        assertEquals(1, ((Map<?, ?>) value("Messages/" + roomId)).size());
    }

    @Test
    public void aRoomThatIsGoneClosesTheChat() {
        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // The room id is new and the Chat tree was wiped, so the room this intent names does not
        // exist.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("FcmChat", true).putExtra("FcmRoomId", roomId);
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, tapped).setup().get();

        Host.waitFor("the chat to close", chatActivity::isFinishing);
        assertEquals(chatActivity.getString(R.string.chat_room_unavailable), ShadowToast.getTextOfLatestToast());
    }

    // ---- the client's side, in the Firebase stand-in

    /** The room under both participants, as the client's app writes it. */
    void putRoom(boolean opened, long rating) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("RoomId", roomId);
        entry.put("UserId", CLIENT);
        entry.put("UserName", "Carlos Mendes");
        entry.put("OperatorId", OPERATOR);
        entry.put("OperatorName", "Imobiliária Horizonte");
        entry.put("IsOpened", opened);
        // Either -1 or a stored score; together with IsOpened it decides whether sending is
        // allowed and whether the rating screen is offered.
        entry.put("Rating", rating);
        entry.put("CodImovel", 3001);
        entry.put("Custom1", "Apartamento, 3 quartos");
        entry.put("Custom2", "Rua dos Pinheiros, 870");
        entry.put("Custom4", "HZ-001");
        entry.put("Custom5", "android");
        entry.put("Image", "");
        // Both entries start highlighted with one unread message; the badge and highlight asserts
        // count from these values.
        entry.put("Badge", 1);
        entry.put("IsHighlight", true);
        entry.put("LastMessage", "");
        // The same map is written under both participants, giving each side its own copy to read
        // and update.
        chat.child("Chats").child(OPERATOR).child(roomId).setValue(entry);
        chat.child("Chats").child(CLIENT).child(roomId).setValue(entry);
    }

    /**
     * Writes one client message under Messages/<room>/<id>, so the id (M1, M2) is also the
     * message's key and a repeated id overwrites the earlier message.
     */
    void clientSays(String id, String text, long createdAt) {
        Map<String, Object> message = new HashMap<>();
        message.put("CreatedAt", createdAt);
        message.put("Message", text);
        message.put("MessageId", id);
        message.put("Recipient", OPERATOR);
        message.put("Title", "Carlos Mendes");
        message.put("Type", CLIENT);
        chat.child("Messages").child(roomId).child(id).setValue(message);
    }

    static long daysAgo(int days) {
        // Moves back whole calendar days at the same time of day, so 1 lands on yesterday's date
        // even across a month boundary.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis();
    }

    /** What the client's app writes on the operator's entry after sending. */
    void clientBumpsOperatorEntry(String text) {
        Map<String, Object> update = new HashMap<>();
        update.put("IsHighlight", true);
        update.put("Badge", 1);
        update.put("LastMessage", text);
        // updateChildren changes only these three fields, leaving IsOpened, Rating and the rest of
        // the entry as putRoom wrote them.
        chat.child("Chats").child(OPERATOR).child(roomId).updateChildren(update);
    }

    void putRatingLabels() {
        // Five labels, one per star count from one to five, each with the same three suggestions;
        // written as a list, so they are stored under keys 0 to 4.
        String[] titles = {"Péssimo atendimento", "Atendimento ruim", "Atendimento regular", "Bom atendimento",
                "Ótimo atendimento"};
        List<Object> labels = new ArrayList<>();
        for (String title : titles) {
            Map<String, Object> label = new HashMap<>();
            label.put("title", title);
            label.put("suggestions", Arrays.asList("Demorou a responder", "Respondeu rápido", "Tirou minhas dúvidas"));
            labels.add(label);
        }
        chat.child("RatingLabels").setValue(labels);
    }

    // ---- the app

    ChatActivity openChatFromPush() {
        // Discards the MainActivity it builds.
        return openChatFromPush(new MainActivity[1]);
    }

    /** Signs mariana in, then taps a chat push: the app opens with "controller" and "roomID". */
    ChatActivity openChatFromPush(MainActivity[] main) {
        // Establishes a signed-in session first, so MainActivity goes on to the chat rather than
        // to the login screen.
        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("controller", "chat").putExtra("roomID", roomId);
        main[0] = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        return openChat(main[0]);
    }

    /** The main screen opened from a chat push starts the chat once signed in to Firebase. */
    ChatActivity openChat(MainActivity main) {
        // MainActivity starts ChatActivity only after some asynchronous work, so the test waits
        // for that start before building the chat from the same intent.
        Host.waitFor("the chat to be opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        chatScreen = Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup();
        ChatActivity chatActivity = chatScreen.get();
        // The chat counts as ready once the root layout is visible and the adapter holds at least
        // one item, a header or a message.
        Host.waitFor("the conversation", () -> chatActivity.viewBind.rootLayout.getVisibility() == View.VISIBLE
                && chatActivity.sectionedAdapter.getItemCount() > 0);
        return chatActivity;
    }

    /** The intent of the activity the given one started, which must be of the expected class. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // Takes the intent off the shadow's queue, unlike the peekNextStartedActivity used in the
        // waits, so a second call sees the next started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The texts the conversation shows, top to bottom (date headers, messages, their times). */
    static List<String> shown(ChatActivity chatActivity) {
        // Runs pending main-looper work first, so posted adapter updates are laid out before the
        // views are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts(chatActivity.viewBind.messagesList, 0);
    }

    /** The texts shown below the view: of the views with the given id, or of every text view (0). */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // Views that are not visible are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // With id 0, every non-empty TextView counts; otherwise only views with that id count,
        // even empty ones. The depth-first walk keeps the list's child order.
        if (view instanceof TextView && (id == 0 ? ((TextView) view).getText().length() > 0 : view.getId() == id)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    static List<String> withoutTimes(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            // Drops times such as "10:05" or "10:05 AM", whose format depends on the clock and
            // locale; a message like "Pode sim, às 10h." does not match.
            if (!text.matches("\\d\\d:\\d\\d( [AP]M)?")) {
                out.add(text);
            }
        }
        return out;
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // ---- reading the Firebase stand-in

    Object value(String path) {
        // One-element arrays let the anonymous listener hand its result back to this method.
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        chat.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Host.waitFor waits until the listener has fired; a null result then means nothing is
        // stored at the path.
        Host.waitFor(path, () -> done[0]);
        return out[0];
    }

    /** The one message of the room whose Type is the given sender. */
    Map<?, ?> onlyMessageOf(String type) {
        // Collects every message whose Type matches and asserts there is exactly one, so none or a
        // second one fails the test.
        List<Map<?, ?>> found = new ArrayList<>();
        for (Object message : ((Map<?, ?>) value("Messages/" + roomId)).values()) {
            if (type.equals(((Map<?, ?>) message).get("Type"))) {
                found.add((Map<?, ?>) message);
            }
        }
        assertEquals(1, found.size());
        return found.get(0);
    }
}
