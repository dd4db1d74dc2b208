package app.chat;

import app.firebase.FirebaseNodes;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.global.ZapApplication;

import c.e.a.a.j.Jf;
import c.e.a.a.j.cl;
import c.e.b.a.FirebaseUser;
import c.e.b.b.DataSnapshot;
import c.e.b.b.DatabaseError;
import c.e.b.b.DatabaseReference;
import c.e.b.b.ValueEventListener;

import e.a.b.Intrinsics;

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

         Iterable<DataSnapshot> children = snapshot.a();
         Intrinsics.a(children, "snapshot.children");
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

         Intrinsics.a(first, "snapshot.children.first()");
         String firstRoomId = ((DataSnapshot)first).b();
         this.activity.chatRoom = cl.a(snapshot.a(firstRoomId).a.b.getValue(), ChatRoom.class);
         ChatRoom room = this.activity.chatRoom;
         String roomId;
         if (room != null) {
            roomId = room.getRoomId();
         } else {
            roomId = null;
         }

         ChatActivity.roomId = String.valueOf(roomId);
         room = this.activity.chatRoom;
         if (room != null) {
            this.activity.fetchDatabase(room);
         }
      }

      DatabaseReference chatsRef = ChatActivity.access$getDbRef$p(this.activity).d(FirebaseNodes.getChatsNode());
      FirebaseUser user = this.activity.firebaseUser;
      String uid;
      if (user != null) {
         uid = ((Jf)user).b.a_5;
      } else {
         uid = null;
      }

      // queries the user's rooms for the current property, with this listener again
      chatsRef.d(uid).c("CodImovel").b(String.valueOf(this.activity.codImovel)).b(this);
   }
}
