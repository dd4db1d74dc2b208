/*
 * Loads the chat room for ChatActivity. An empty snapshot shows a toast and closes the screen.
 * Otherwise the data is decoded into activity.chatRoom, and the activity then, in order, builds
 * the UI, fetches the database, triggers events, listens for the opened state and clears the
 * highlight. Last, an Open Notification analytics event is logged.
 */
package app.chat;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.global.ZapApplication;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.utils.AppUtils;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomDataListener implements ValueEventListener {
   public final ChatActivity activity;

   public RoomDataListener (ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancelled(DatabaseError error) {
      if (error != null) {
         // Only a non-null error is forwarded to the activity's own onCancelled.
         this.activity.onCancelled(error);
      }

   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      if (snapshot != null) {
         // A null value means nothing is stored at the queried path, so the room counts as
         // unavailable.
         if (snapshot.getValue() == null) {
            AppUtils.showToast(ZapApplication.instance, R.string.chat_room_unavailable);
            // The return stops the steps below from running on an activity that is finishing.
            this.activity.finish();
            return;
         }

         // Always true after the early return above.
         if (snapshot.getValue() != null) {
            // Decoding can yield null, so each step below re-reads activity.chatRoom and skips
            // itself on null. Each call therefore sees whatever the earlier calls left in that
            // field.
            this.activity.chatRoom = snapshot.getValue(ChatRoom.class);
            ChatRoom room = this.activity.chatRoom;
            if (room != null) {
               // The card opens the room's listing (no "CodImovel" extra comes with a notification).
               if (room.getCodImovel() != null) {
                  this.activity.codImovel = room.getCodImovel();
               }
               // The UI is built only after codImovel is copied, so createUI sees the room's
               // value.
               this.activity.createUI(room);
            }

            room = this.activity.chatRoom;
            if (room != null) {
               this.activity.fetchDatabase(room);
            }

            room = this.activity.chatRoom;
            if (room != null) {
               this.activity.triggerEvents(room);
            }

            room = this.activity.chatRoom;
            if (room != null) {
               this.activity.listenToChatRoomStateOpened(room);
            }

            // Runs even when decoding gave no room.
            this.activity.updateHighLight(false);

            try {
               // JSONException is declared only by put. If it is thrown, logEvent is skipped and
               // the error goes to Crashlytics and Timber instead.
               JSONObject properties = new JSONObject();
               properties.put("notificationType", "chat");
               Amplitude.getInstance().logEvent("Open Notification", properties);
               // Builds the text "OPEN_NOTIFICATION : Logging the event > Open Notification".
               String logMessage = (new StringBuilder()).append("OPEN_NOTIFICATION").append(" : Logging the event > ").append("Open Notification").toString();
               Object[] args = new Object[0];
               Timber.i(logMessage, args);
            } catch (JSONException e) {
               Crashlytics.log("Error sending analytics event > Open Notification");
               Crashlytics.logException(e);
               Timber.e(e);
            }
         }
      }

   }
}
