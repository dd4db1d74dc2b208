package app.chat;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.global.ZapApplication;

import c.a.a.Amplitude;
import c.a.a.AmplitudeClient;
import c.a.a.p;
import c.e.a.a.j.cl;
import c.e.b.b.DataSnapshot;
import c.e.b.b.DatabaseError;
import c.e.b.b.ValueEventListener;

import com.crashlytics.android.Crashlytics;

import j.a.b_2;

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
         this.activity.onCancelled(error);
      }

   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      if (snapshot != null) {
         if (snapshot.c() == null) {
            a.c.h.d.a.w.a(ZapApplication.instance, R.string.chat_room_unavailable);
            this.activity.finish();
            return;
         }

         if (snapshot.c() != null) {
            this.activity.chatRoom = cl.a(snapshot.a.b.getValue(), ChatRoom.class);
            ChatRoom room = this.activity.chatRoom;
            if (room != null) {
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

            this.activity.updateHighLight(false);

            try {
               JSONObject properties = new JSONObject();
               properties.put("notificationType", "chat");
               AmplitudeClient client = Amplitude.a();
               long currentTimeMillis = System.currentTimeMillis();
               // the event type is validated before the event is queued
               boolean valid;
               if (p.a("Open Notification")) {
                  AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                          "Argument eventType cannot be null or blank in logEvent()");
                  valid = false;
               } else {
                  valid = client.a("logEvent()");
               }
               if (valid) {
                  client.b("Open Notification", properties, null, null, null, currentTimeMillis, false);
               }
               String logMessage = (new StringBuilder()).append("OPEN_NOTIFICATION").append(" : Logging the event > ").append("Open Notification").toString();
               Object[] args = new Object[0];
               b_2.d.a(logMessage, args);
            } catch (JSONException e) {
               Crashlytics.log("Error sending analytics event > Open Notification");
               Crashlytics.logException(e);
               b_2.d.a(e);
            }
         }
      }

   }
}
