package app.chat;

import app.firebase.FirebaseNodes;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;

import c.e.a.a.j.cl;
import c.e.b.b.DataSnapshot;
import c.e.b.b.DatabaseError;
import c.e.b.b.DatabaseReference;
import c.e.b.b.ValueEventListener;

import e.a.b.Intrinsics;

import j.a.b_2;

public final class OtherSideBadgeListener implements ValueEventListener {
   public final ChatActivity activity;
   public final ChatRoom highlightedRoom;
   public final String otherSideId;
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
         message = error.d;
      } else {
         message = null;
      }

      Object[] args = new Object[0];
      b_2.d.b(message, args);
   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      if (snapshot != null) {
         ChatRoom chatRoom = cl.a(snapshot.a.b.getValue(), ChatRoom.class);
         if (chatRoom != null) {
            if (Intrinsics.a(chatRoom.isHighlight(), Boolean.valueOf(true))) {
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
            DatabaseReference sideRef = ChatActivity.access$getDbRef$p(chatActivity).d(FirebaseNodes.getChatsNode()).d(this.otherSideId);
            ChatRoom currentRoom = this.room;
            String roomId;
            if (currentRoom != null) {
               roomId = currentRoom.getRoomId();
            } else {
               roomId = null;
            }

            DatabaseReference dbRef = sideRef.d(roomId);
            Intrinsics.a(dbRef, "dbRef.child(FirebaseKeyD…deId).child(room?.roomId)");
            ChatActivity.access$updateTimeStamped(chatActivity, dbRef, this.highlightedRoom);
         }
      }

   }
}
