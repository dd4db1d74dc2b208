/*
 * Updates the unread badge on highlightedRoom from a ChatRoom snapshot, then passes the room's
 * node under the other participant to ChatActivity.updateTimeStamped with that room. The snapshot
 * decides the badge, and the path is built from the chats node, otherSideId and the roomId of
 * room. The listener writes into highlightedRoom, which the caller owns, before handing it on.
 */
package app.chat;

import app.firebase.FirebaseNodes;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class OtherSideBadgeListener implements ValueEventListener {
   public final ChatActivity activity;
   /**
    * Changed here: its badge is overwritten on every decoded snapshot before it is passed to
    * updateTimeStamped.
    */
   public final ChatRoom highlightedRoom;
   public final String otherSideId;
   /**
    * May be null, and only its roomId is read, for the last segment of the path.
    */
   public final ChatRoom room;

   public OtherSideBadgeListener (ChatActivity activity, ChatRoom highlightedRoom, String otherSideId, ChatRoom room) {
      this.activity = activity;
      this.highlightedRoom = highlightedRoom;
      this.otherSideId = otherSideId;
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
      // A cancelled read is only logged as a warning, so no badge change and no timestamp update
      // follow.
      Timber.w(message, args);
   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      // A null snapshot, or one that does not decode to a ChatRoom, leaves everything unchanged.
      if (snapshot != null) {
         ChatRoom chatRoom = snapshot.getValue(ChatRoom.class);
         if (chatRoom != null) {
            // Comparing with a boxed true makes a null highlight flag count as not highlighted.
            // For example, highlighted with badge 3 gives 4, highlighted with no badge gives null,
            // and not highlighted resets to 1.
            if (Intrinsics.areEqual(chatRoom.isHighlight(), Boolean.valueOf(true))) {
               Long badge = chatRoom.getBadge();
               Long newBadge;
               if (badge != null) {
                  newBadge = badge + 1L;
               } else {
                  newBadge = null;
               }

               this.highlightedRoom.setBadge(newBadge);
            } else {
               this.highlightedRoom.setBadge(1L);
            }

            ChatActivity chatActivity = this.activity;
            // Path is chats node / otherSideId / roomId, so the update targets the other side's
            // copy of this room.
            DatabaseReference sideRef = chatActivity.dbRef.child(FirebaseNodes.getChatsNode()).child(this.otherSideId);
            ChatRoom currentRoom = this.room;
            String roomId;
            if (currentRoom != null) {
               roomId = currentRoom.getRoomId();
            } else {
               roomId = null;
            }

            DatabaseReference dbRef = sideRef.child(roomId);
            Intrinsics.checkNotNullExpressionValue(dbRef, "dbRef.child(FirebaseKeyD…deId).child(room?.roomId)");
            chatActivity.updateTimeStamped(dbRef, this.highlightedRoom);
         }
      }

   }
}
