/*
 * Follows a room's opened flag and keeps ChatActivity in step with it. A value that differs from
 * the in-memory room is copied there and written back under chats / thisSideId / roomId /
 * IsOpened. The UI is then switched to open or closed. When the room is closed and unrated and the
 * r_appeared extra is absent, the rating screen is opened too.
 */
package app.chat;

import app.firebase.FirebaseNodes;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RoomOpenedListener implements ValueEventListener {
   public final ChatActivity activity;
   public final String thisSideId;
   public final ChatRoom room;

   public RoomOpenedListener (ChatActivity activity, String thisSideId, ChatRoom room) {
      this.activity = activity;
      this.thisSideId = thisSideId;
      this.room = room;
   }

   @Override
   public void onCancelled(DatabaseError error) {
      String message;
      if (error != null) {
         message = error.getMessage();
      } else {
         message = null;
      }

      Object[] args = new Object[0];
      // A cancelled read is logged at info level, and nothing else changes.
      Timber.i(message, args);
   }

   @Override
   public void onDataChange(DataSnapshot data) {
      if (data != null) {
         Boolean isOpened = data.getValue(Boolean.class);
         // A missing or null value stops here, so the UI is left as it is.
         if (isOpened != null) {
            ChatRoom curRoom = this.activity.chatRoom;
            Boolean roomOpened;
            if (curRoom != null) {
               roomOpened = curRoom.isOpened();
            } else {
               roomOpened = null;
            }

            // Writes only when the remote value differs from the local room. Once the local copy
            // is updated, a repeat of the same value finds them equal and skips the write. For
            // example, with thisSideId A and room R the key is chats node/A/R/IsOpened.
            if (!Intrinsics.areEqual(isOpened, roomOpened)) {
               curRoom = this.activity.chatRoom;
               if (curRoom != null) {
                  curRoom.setOpened(isOpened);
               }

               StringBuilder path = (new StringBuilder()).append(FirebaseNodes.getChatsNode()).append("/").append(this.thisSideId).append("/").append(this.room.getRoomId()).append("/");
               path.append("IsOpened");
               this.activity.dbRef.child(path.toString()).setValue(isOpened);
            }

            Intrinsics.checkNotNullExpressionValue(isOpened, "isOpened");
            if (isOpened.booleanValue()) {
               this.activity.changeUiByStatus(true);
            } else {
               curRoom = this.activity.chatRoom;
               Long rating;
               long ratingValue;
               // A missing room or missing rating counts as 0.
               if (curRoom != null && (rating = curRoom.getRating()) != null) {
                  ratingValue = rating;
               } else {
                  ratingValue = 0L;
               }

               // A rating above -1, such as 0 for skipped or 1 to 5 for stars, or a true
               // r_appeared extra shows only the closed UI. For example, a rating of -1 with no
               // extra falls through and also opens the rating screen.
               if (ratingValue > -1L || this.activity.getIntent().getBooleanExtra("r_appeared", false)) {
                  this.activity.changeUiByStatus(false);
                  return;
               }

               this.activity.changeUiByStatus(false);
               this.activity.openRatingActivity();
            }
         }
      }

   }
}
