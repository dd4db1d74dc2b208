package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragments.AnuncioPreviewFragment;
import app.update.SessionManager;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRatingActivity;
import br.com.jalrelix.pro.chat.ChatRatingFinishedActivity;
import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/**
 * The chat, as the operator opens it from a chat push, with the client's side played by the test
 * in the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatTest {

    static final String OPERATOR = "operator-101";
    static final String CLIENT = "client-77";
    static final String ROOM = "5A1C0E7E-0000-4000-8000-000000000001";
    static final long DAY = 24L * 60 * 60 * 1000;

    StandInServer server;
    DatabaseReference chat;

    @Before
    public void setUp() throws Exception {
        // The device's clock is the real one (date headers say "Hoje" for today's messages).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SessionManager.logout();
        server = Host.startServer();
        chat = FirebaseDatabase.getInstance().getReference("Chat");
        chat.setValue(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendAMessage() {
        putRoom(true, -1);
        long now = System.currentTimeMillis();
        clientSays("M1", "Olá, o apartamento ainda está disponível?", now - 3 * DAY);
        clientSays("M2", "Posso visitar no sábado?", now);
        ChatActivity chatActivity = openChatFromPush();
        assertEquals("Apartamento, 3 quartos", chatActivity.viewBind.topoCustom1Text.getText().toString());
        assertEquals("HZ-001", chatActivity.viewBind.topoCustom3Text.getText().toString());

        chatActivity.viewBind.etTextInputMsg.setText("Pode sim, às 10h.");
        chatActivity.viewBind.sendButton.performClick();

        Host.waitFor("the message on screen", () -> shown(chatActivity).contains("Pode sim, às 10h."));
        String threeDaysAgo = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now - 3 * DAY);
        assertEquals(Arrays.asList(threeDaysAgo, "Olá, o apartamento ainda está disponível?", "Hoje",
                "Posso visitar no sábado?", "Pode sim, às 10h."), withoutTimes(shown(chatActivity)));
        assertEquals("", chatActivity.viewBind.etTextInputMsg.getText().toString());
        Map<?, ?> sent = onlyMessageOf(OPERATOR);
        assertEquals("Pode sim, às 10h.", sent.get("Message"));
        // The operator's entry is read, the client's is highlighted with one more unread message.
        assertEquals("Pode sim, às 10h.", value("Chats/" + OPERATOR + "/" + ROOM + "/LastMessage"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + ROOM + "/IsHighlight"));
        assertEquals("Pode sim, às 10h.", value("Chats/" + CLIENT + "/" + ROOM + "/LastMessage"));
        assertEquals(true, value("Chats/" + CLIENT + "/" + ROOM + "/IsHighlight"));
        assertEquals(2L, value("Chats/" + CLIENT + "/" + ROOM + "/Badge"));
    }

    @Test
    public void receiveAMessage() {
        putRoom(true, -1);
        clientSays("M1", "Olá, o apartamento ainda está disponível?", System.currentTimeMillis() - DAY);
        ChatActivity chatActivity = openChatFromPush();

        clientSays("M2", "Aceita financiamento?", System.currentTimeMillis());

        Host.waitFor("the client's message on screen", () -> shown(chatActivity).contains("Aceita financiamento?"));
        assertEquals(Arrays.asList("Ontem", "Olá, o apartamento ainda está disponível?", "Hoje", "Aceita financiamento?"),
                withoutTimes(shown(chatActivity)));
        // The operator has seen the room: its entry is no longer highlighted, the badge is cleared.
        assertEquals(0L, value("Chats/" + OPERATOR + "/" + ROOM + "/Badge"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + ROOM + "/IsHighlight"));
    }

    @Test
    public void finishAndRate() {
        putRoom(true, -1);
        putRatingLabels();
        clientSays("M1", "Obrigado pelas informações.", System.currentTimeMillis());
        ChatActivity chatActivity = openChatFromPush();

        chatActivity.onOptionsItemSelected(shadowOf(chatActivity).getOptionsMenu().findItem(R.id.menu_finish_chat));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(chatActivity.getString(R.string.finish_chat_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Host.waitFor("the rating screen", () -> shadowOf(chatActivity).peekNextStartedActivity() != null);
        assertTrue(shown(chatActivity).contains("Atendimento encerrado pelo corretor."));
        assertEquals("info", onlyMessageOf("info").get("Type"));
        assertEquals(false, value("Chats/" + OPERATOR + "/" + ROOM + "/IsOpened"));
        assertEquals(false, value("Chats/" + CLIENT + "/" + ROOM + "/IsOpened"));
        assertEquals(View.GONE, chatActivity.viewBind.sendButton.getVisibility());

        Intent rateIntent = shadowOf(chatActivity).getNextStartedActivity();
        ChatRatingActivity rating = Robolectric.buildActivity(ChatRatingActivity.class, rateIntent).setup().get();
        Host.waitFor("the rating labels", () -> rating.avaliationLabels.size() == 5);
        rating.binding.ratingBar.setRating(4);
        assertEquals("Bom atendimento", rating.binding.tellUsLabel.getText().toString());
        rating.binding.option2Button.performClick();
        rating.binding.sendButton.performClick();

        assertEquals(ChatRatingFinishedActivity.class.getName(),
                shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
        shadowOf(chatActivity).receiveResult(rateIntent, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        assertEquals(4L, value("Chats/" + OPERATOR + "/" + ROOM + "/Rating"));
        assertEquals(4L, value("Chats/" + CLIENT + "/" + ROOM + "/Rating"));
        assertEquals("Respondeu rápido", value("Chats/" + CLIENT + "/" + ROOM + "/RatingMessage"));
    }

    @Test
    public void theListingCardOpensTheListingPreview() {
        putRoom(true, -1);
        clientSays("M1", "Olá!", System.currentTimeMillis());
        MainActivity[] main = new MainActivity[1];
        ChatActivity chatActivity = openChatFromPush(main);

        chatActivity.viewBind.topFichaLayout.performClick();

        assertTrue(chatActivity.isFinishing());
        Intent chatIntent = shadowOf(main[0]).getNextStartedActivityForResult().intent;
        shadowOf(main[0]).receiveResult(chatIntent, shadowOf(chatActivity).getResultCode(), shadowOf(chatActivity).getResultIntent());
        Host.waitFor("the listing preview", () -> main[0].getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof AnuncioPreviewFragment);
        AnuncioPreviewFragment preview = (AnuncioPreviewFragment) main[0].getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        Host.waitFor("the listing from the server", () -> preview.anuncio != null);
        assertEquals(3001, preview.codImovel);
        assertEquals("HZ-001", preview.anuncio.getCodIntImovel());
    }

    // ---- the client's side, in the Firebase stand-in

    /** The room under both participants, as the client's app writes it. */
    void putRoom(boolean opened, long rating) {
        Map<String, Object> room = new HashMap<>();
        room.put("RoomId", ROOM);
        room.put("UserId", CLIENT);
        room.put("UserName", "Carlos Mendes");
        room.put("OperatorId", OPERATOR);
        room.put("OperatorName", "Imobiliária Horizonte");
        room.put("IsOpened", opened);
        room.put("Rating", rating);
        room.put("CodImovel", 3001);
        room.put("Custom1", "Apartamento, 3 quartos");
        room.put("Custom2", "Rua dos Pinheiros, 870");
        room.put("Custom4", "HZ-001");
        room.put("Custom5", "android");
        room.put("Image", "");
        room.put("Badge", 1);
        room.put("IsHighlight", true);
        room.put("LastMessage", "");
        chat.child("Chats").child(OPERATOR).child(ROOM).setValue(room);
        chat.child("Chats").child(CLIENT).child(ROOM).setValue(room);
    }

    void clientSays(String id, String text, long createdAt) {
        Map<String, Object> message = new HashMap<>();
        message.put("CreatedAt", createdAt);
        message.put("Message", text);
        message.put("MessageId", id);
        message.put("Recipient", OPERATOR);
        message.put("Title", "Carlos Mendes");
        message.put("Type", CLIENT);
        chat.child("Messages").child(ROOM).child(id).setValue(message);
    }

    void putRatingLabels() {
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
        return openChatFromPush(new MainActivity[1]);
    }

    /** Signs mariana in, then taps a chat push: the app opens with "controller" and "roomID". */
    ChatActivity openChatFromPush(MainActivity[] main) {
        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("controller", "chat").putExtra("roomID", ROOM);
        main[0] = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        MainActivity opened = main[0];
        Host.waitFor("the chat to be opened", () -> shadowOf(opened).peekNextStartedActivityForResult() != null);
        Intent chatIntent = shadowOf(opened).peekNextStartedActivityForResult().intent;
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        Host.waitFor("the conversation", () -> chatActivity.viewBind.rootLayout.getVisibility() == View.VISIBLE
                && chatActivity.sectionedAdapter.getItemCount() > 0);
        return chatActivity;
    }

    /** The texts the conversation shows, top to bottom (date headers, messages, their times). */
    static List<String> shown(ChatActivity chatActivity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts(chatActivity.viewBind.messagesList);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> withoutTimes(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            if (!text.matches("\\d\\d:\\d\\d( [AP]M)?")) {
                out.add(text);
            }
        }
        return out;
    }

    // ---- reading the Firebase stand-in

    Object value(String path) {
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
        Host.waitFor(path, () -> done[0]);
        return out[0];
    }

    /** The one message of the room whose Type is the given sender. */
    Map<?, ?> onlyMessageOf(String type) {
        List<Map<?, ?>> found = new ArrayList<>();
        for (Object message : ((Map<?, ?>) value("Messages/" + ROOM)).values()) {
            if (type.equals(((Map<?, ?>) message).get("Type"))) {
                found.add((Map<?, ?>) message);
            }
        }
        assertEquals(1, found.size());
        return found.get(0);
    }
}
