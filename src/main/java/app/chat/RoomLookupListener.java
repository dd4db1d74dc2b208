/*
 * Looks up the signed-in user's chat room from a query snapshot. It takes the first child, stores
 * it as activity.chatRoom, records its id in the static ChatActivity.roomId and starts the
 * database fetch. Last, it detaches itself from the query on chats / uid, ordered by CodImovel and
 * filtered to activity.codImovel as text. That query has to equal the one this listener was added
 * to, or the removal finds nothing to remove.
 */
package app.chat;

import app.firebase.FirebaseNodes;
import app.utils.AppUtils;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.global.ZapApplication;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RoomLookupListener implements ValueEventListener {
   public final ChatActivity activity;

   public RoomLookupListener (ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancelled(DatabaseError error) {
      if (error != null) {
         // Only a non-null error is forwarded to the activity.
         this.activity.onCancelled(error);
      }

   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      if (snapshot != null) {
         // An empty result shows the unavailable toast and closes the screen. The return also
         // skips the listener removal below.
         if (snapshot.getValue() == null) {
            AppUtils.showToast(ZapApplication.instance, R.string.chat_room_unavailable);
            this.activity.finish();
            return;
         }

         // Matches Kotlin's first(): the list branch reads index 0 directly, any other iterable
         // uses its iterator, and an empty collection throws NoSuchElementException in either
         // case.
         Iterable<DataSnapshot> children = snapshot.getChildren();
         Intrinsics.checkNotNullExpressionValue(children, "snapshot.children");
         Object first;
         if (children instanceof List) {
            List<DataSnapshot> list = (List<DataSnapshot>)children;
            if (list.isEmpty()) {
               throw new NoSuchElementException("List is empty.");
            }
            first = list.get(0);
         } else {
            Iterator<DataSnapshot> iterator = children.iterator();
            if (iterator.hasNext()) {
               first = iterator.next();
            } else {
               throw new NoSuchElementException("Collection is empty.");
            }
         }

         Intrinsics.checkNotNullExpressionValue(first, "snapshot.children.first()");
         String firstRoomId = ((DataSnapshot)first).getKey();
         // The room is read again through its key on the parent snapshot, which gives the same
         // data as the first child.
         this.activity.chatRoom = snapshot.child(firstRoomId).getValue(ChatRoom.class);
         ChatRoom room = this.activity.chatRoom;
         String roomId;
         if (room != null) {
            roomId = room.getRoomId();
         } else {
            roomId = null;
         }

         // String.valueOf turns a missing room or id into the text "null" rather than a null
         // reference.
         ChatActivity.roomId = String.valueOf(roomId);
         room = this.activity.chatRoom;
         if (room != null) {
            this.activity.fetchDatabase(room);
         }
      }

      // Reached for a null snapshot as well as after a found room.
      DatabaseReference chatsRef = this.activity.dbRef.child(FirebaseNodes.getChatsNode());
      // With no signed-in user the uid is null and goes into the path as it is.
      FirebaseUser user = this.activity.firebaseUser;
      String uid;
      if (user != null) {
         uid = user.getUid();
      } else {
         uid = null;
      }

      // stops listening to the user's rooms for the current property
      chatsRef.child(uid).orderByChild("CodImovel").equalTo(String.valueOf(this.activity.codImovel)).removeEventListener(this);
   }
}
