/*
 * Parcelable creator that rebuilds ChatRoom objects from a Parcel through ChatRoom's Parcel
 * constructor.
 */
package app.chat;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.jalrelix.pro.chat.ChatRoom;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomCreator implements Parcelable.Creator<ChatRoom> {
    @Override
    public ChatRoom createFromParcel(Parcel source) {
        if (source != null) {
            return new ChatRoom(source);
        } else {
            // Kotlin's parameter check throws on a null parcel before the throw null line is
            // reached.
            Intrinsics.checkNotNullParameter(source, "source");
            throw null;
        }

    }

    @Override
    public ChatRoom[] newArray(int size) {
        return new ChatRoom[size];
    }

}
