/*
 * Keeps chat push state in step with the signed-in Firebase user and turns room updates into
 * system notifications. One shared listener instance is attached to at most one query at a time,
 * tracked in the static query field. saveToken moves that listener to the current user's room
 * node; removeToken detaches it before deleting the stored token. Updates arrive through
 * onChildChanged, which filters them and calls showNotification; the other child events do
 * nothing.
 */
package app.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import app.utils.AppUtils;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.chat.Notificacoes;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import timber.log.Timber;

/**
 * Chat notifications. saveToken keeps the device's push token under "Tokens/<user id>" and
 * listens to the signed-in user's room entries; removeToken deletes the token (writing null
 * removes the node) and stops listening. A room entry that changes to highlighted with a positive
 * badge means the other side sent a message: the chat notification (Notificacoes.ChatRoom) is
 * posted for it, unless that room is open on screen; tapping it opens the main screen with the
 * "controller" and "roomID" extras, which opens the room.
 */
public final class ChatChildListener implements ChildEventListener {

    public static final ChatChildListener instance = new ChatChildListener();

    /**
     * The listened query, null while nothing listens.
     */
    public static Query query;

    /**
     * Private so the single instance is the only listener; removeEventListener needs the same
     * object that was added.
     */
    private ChatChildListener() {
    }

    public static void saveToken() {
        Timber.d("ChatChildListener:saveToken");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user there is no id to key the token or the room node, so nothing
        // changes, and any existing listener stays attached.
        if (user == null) {
            return;
        }
        String token = AppUtils.getStringPref("codigo_registro");
        DatabaseReference root = FirebaseDatabase.getInstance().getReference(FirebaseNodes.getChatRootKey());
        // A missing stored token skips the write but still starts listening.
        if (token != null) {
            root.child(FirebaseNodes.TOKENS).child(user.getUid()).setValue(token);
        }
        // Detaches from the previous node first, so a repeated call, or a call for a different
        // user, leaves one registration on the current user's node.
        if (query != null) {
            query.removeEventListener(instance);
        }
        query = root.child(FirebaseNodes.getChatsNode()).child(user.getUid());
        query.addChildEventListener(instance);
    }

    public static void removeToken() {
        Timber.d("ChatChildListener:removeToken");
        if (query != null) {
            query.removeEventListener(instance);
            // Reset so the static field reflects that nothing listens.
            query = null;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The listener is already off at this point, so no notification arrives while the token is
        // being removed.
        if (user != null) {
            FirebaseDatabase.getInstance().getReference(FirebaseNodes.getChatRootKey())
                    .child(FirebaseNodes.TOKENS).child(user.getUid()).setValue(null);
        }
    }

    /**
     * Existing rooms are reported as added when listening starts. Ignoring them keeps old
     * conversations from raising notifications.
     */
    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        ChatRoom room = snapshot.getValue(ChatRoom.class);
        // Highlight must be exactly true, and null counts as no. The badge must be above zero:
        // badge 2 with highlight notifies, while a badge of 0 or null does not.
        if (room == null || !Boolean.TRUE.equals(room.isHighlight())
                || room.getBadge() == null || room.getBadge() <= 0) {
            return;
        }
        // Entries sit under their room id, so the key stands in when the stored value has none.
        String roomId = room.getRoomId() != null ? room.getRoomId() : snapshot.getKey();
        // Only the room shown by the foreground chat is suppressed; a message for any other room
        // still notifies.
        if (ChatActivity.Companion.isInFront() && roomId != null && roomId.equals(ChatActivity.Companion.roomId())) {
            return;
        }
        Timber.d("ChatChildListener:notifyMessage");
        showNotification(roomId, room);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Only logged. The query field keeps its value, so the next saveToken or removeToken still
        // detaches it.
        Timber.d("ChatChildListener:onCancelled %s", error.getMessage());
    }

    private static void showNotification(String roomId, ChatRoom room) {
        Context context = ZapApplication.instance;
        // One fixed id serves all chat messages, so each new one replaces the previous
        // notification. Used as the request code, it also makes FLAG_UPDATE_CURRENT swap in the
        // latest roomID extra.
        int id = Notificacoes.ChatRoom.getValue();
        String channel = "ch-" + id;
        String title = room.getUserName() != null ? room.getUserName() : context.getString(R.string.chat);
        String text = room.getLastMessage() != null ? room.getLastMessage() : "";

        // Opened the way HomeFragment.openChatFromNotification expects: the main screen signs in to
        // Firebase, then starts the chat for a result (the listing card's preview opens there).
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TOP reuses
        // a main screen already on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("controller", "chat");
        intent.putExtra("roomID", roomId);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26. Creating a channel that already exists leaves it as it
        // is, so this can run on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.chat), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Notification notification = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_stat_notificacao)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
