/*
 * Models one chat room as stored in the Firebase Realtime Database and passed between Android
 * components as a Parcelable. Firebase reads and writes it through the annotated accessors, using
 * capitalized keys. getMapRoom builds a partial update map with a server timestamp, and
 * writeToParcel and the Parcel constructor copy every field in one fixed order. Equality and
 * hashing use only the listing code and room id.
 */
package br.com.jalrelix.pro.chat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import app.chat.ChatRoomCreator;

import app.util2.AppUtil;

import br.com.jalrelix.pro.R;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.firebase.database.ServerValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ChatRoom implements Parcelable {


    @Exclude public Long badge;
    @Exclude public Long codImovel;
    @Exclude public Long createdAt;
    @Exclude public String custom1;
    @Exclude public String custom2;
    @Exclude public String custom3;
    @Exclude public String custom4;
    @Exclude public String custom5;
    @Exclude public String image;
    @Exclude public Boolean isOpened;
    @Exclude public String lastMessage;
    @Exclude public String operatorId;
    @Exclude public String operatorName;
    @Exclude public Boolean operatorVisualized;
    @Exclude public Long rating;
    @Exclude public String ratingMessage;
    @Exclude public String roomId;
    @Exclude public Long updatedAt;
    @Exclude public String userId;
    @Exclude public String userName;
    @Exclude public Boolean wasAnswered;
    @Exclude public Boolean isHighlight;


    /**
     * Firebase needs a public no-argument constructor to create instances before calling the
     * setters.
     */
    public ChatRoom() {
    }

    @PropertyName("Badge")
    public final Long getBadge() {
        return badge;
    }

    @PropertyName("CodImovel")
    public final Long getCodImovel() {
        return codImovel;
    }

    @PropertyName("CreatedAt")
    public final Long getCreatedAt() {
        return createdAt;
    }

    @PropertyName("Custom1")
    public final String getCustom1() {
        return custom1;
    }

    @PropertyName("Custom2")
    public final String getCustom2() {
        return custom2;
    }

    @PropertyName("Custom3")
    public final String getCustom3() {
        return custom3;
    }

    @PropertyName("Custom4")
    public final String getCustom4() {
        return custom4;
    }

    @PropertyName("Custom5")
    public final String getCustom5() {
        return custom5;
    }

    @PropertyName("IsHighlight")
    public final Boolean isHighlight() {
        return isHighlight;
    }

    @PropertyName("Image")
    public final String getImage() {
        return image;
    }

    @PropertyName("IsOpened")
    public final Boolean isOpened() {
        return isOpened;
    }

    @PropertyName("LastMessage")
    public final String getLastMessage() {
        return lastMessage;
    }

    @PropertyName("OperatorId")
    public final String getOperatorId() {
        return operatorId;
    }

    @PropertyName("OperatorName")
    public final String getOperatorName() {
        return operatorName;
    }

    @PropertyName("OperatorVisualized")
    public final Boolean getOperatorVisualized() {
        return operatorVisualized;
    }

    @PropertyName("Rating")
    public final Long getRating() {
        return rating;
    }

    @PropertyName("RatingMessage")
    public final String getRatingMessage() {
        return ratingMessage;
    }

    @PropertyName("RoomId")
    public final String getRoomId() {
        return roomId;
    }

    @PropertyName("UpdatedAt")
    public final Long getUpdatedAt() {
        return updatedAt;
    }

    // Today shows the time, yesterday a label, older dates the day.
    public final String getUpdateAtWithText(Context context)
    {
        String s = "";

        // Any formatting failure is logged, and the method then returns the empty string, as it
        // also does when updatedAt is null.
        try {
            Long updatedAt = this.updatedAt;
            if (updatedAt != null){
                long upd = updatedAt;
                // This follows the device's 12- or 24-hour setting, so 14:05 prints as "14:05" or
                // as "02:05 PM".
                String hourFormat = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
                // A null format marks the yesterday case. Today uses the hour pattern, and any
                // other day falls through to "dd/MM/yy".
                SimpleDateFormat todayFormat = DateUtils.isToday(upd) ? new SimpleDateFormat(hourFormat, Locale.getDefault()) :(AppUtil.isYesterday(upd) ? null : new SimpleDateFormat("dd/MM/yy", Locale.getDefault()));
                // When the format is null, the localized "yesterday" string resource is used
                // instead of a formatted date.
                s = todayFormat != null ? todayFormat.format(new Date(upd)) : context.getString(R.string.ontem);
            }
        }catch (Exception ex){
            Timber.e(ex);
        }

        return s;
    }

    @PropertyName("UserId")
    public final String getUserId() {
        return userId;
    }

    @PropertyName("UserName")
    public final String getUserName() {
        return userName;
    }

    @PropertyName("WasAnswered")
    public final Boolean getWasAnswered() {
        return wasAnswered;
    }

    @PropertyName("Badge")
    public final void setBadge(Long p) {
        badge = p;
    }

    @PropertyName("CodImovel")
    public final void setCodImovel(Long p) {
        codImovel = p;
    }

    @PropertyName("CreatedAt")
    public final void setCreatedAt(Long p) {
        createdAt = p;
    }

    @PropertyName("Custom1")
    public final void setCustom1(String p) {
        custom1 = p;
    }

    @PropertyName("Custom2")
    public final void setCustom2(String p) {
        custom2 = p;
    }

    @PropertyName("Custom3")
    public final void setCustom3(String p) {
        custom3 = p;
    }

    @PropertyName("Custom4")
    public final void setCustom4(String p) {
        custom4 = p;
    }

    @PropertyName("Custom5")
    public final void setCustom5(String p) {
        custom5 = p;
    }

    @PropertyName("IsHighlight")
    public final void setHighlight(Boolean p) {
        isHighlight = p;
    }

    @PropertyName("Image")
    public final void setImage(String p) {
        image = p;
    }

    @PropertyName("IsOpened")
    public final void setOpened(Boolean p) {
        isOpened = p;
    }

    @PropertyName("LastMessage")
    public final void setLastMessage(String p) {
        lastMessage = p;
    }

    @PropertyName("OperatorId")
    public final void setOperatorId(String p) {
        operatorId = p;
    }

    @PropertyName("OperatorName")
    public final void setOperatorName(String p) {
        operatorName = p;
    }

    @PropertyName("OperatorVisualized")
    public final void setOperatorVisualized(Boolean p) {
        operatorVisualized = p;
    }

    @PropertyName("Rating")
    public final void setRating(Long p) {
        rating = p;
    }

    @PropertyName("RatingMessage")
    public final void setRatingMessage(String p) {
        ratingMessage = p;
    }

    @PropertyName("RoomId")
    public final void setRoomId(String p) {
        roomId = p;
    }

    @PropertyName("UpdatedAt")
    public final void setUpdatedAt(Long p) {
        updatedAt = p;
    }

    @PropertyName("UserId")
    public final void setUserId(String p) {
        userId = p;
    }

    @PropertyName("UserName")
    public final void setUserName(String p) {
        userName = p;
    }

    @PropertyName("WasAnswered")
    public final void setWasAnswered(Boolean p) {
        wasAnswered = p;
    }

    /**
     * Builds a map for a partial write. Null fields are left out, so writing the map keeps the
     * stored values of absent keys instead of clearing them.
     */
    public final HashMap<String, Object> getMapRoom() {
        HashMap<String, Object> map = new HashMap<>();

        // The keys must match the @PropertyName names, or the written values would not load back
        // into the same properties.
        if (badge != null)
            map.put("Badge", badge);
        if (codImovel != null)
            map.put("CodImovel", codImovel);
        if (createdAt != null)
            map.put("CreatedAt", createdAt);
        if (custom1 != null)
            map.put("Custom1", custom1);
        if (custom2 != null)
            map.put("Custom2", custom2);
        if (custom3 != null)
            map.put("Custom3", custom3);
        if (custom4 != null)
            map.put("Custom4", custom4);
        if (custom5 != null)
            map.put("Custom5", custom5);
        if (image != null)
            map.put("Image", image);
        if (isHighlight != null)
            map.put("IsHighlight", isHighlight);
        if (isOpened != null)
            map.put("IsOpened", isOpened);
        if (lastMessage != null)
            map.put("LastMessage", lastMessage);
        if (operatorId != null)
            map.put("OperatorId", operatorId);
        if (operatorName != null)
            map.put("OperatorName", operatorName);
        if (operatorVisualized != null)
            map.put("OperatorVisualized", operatorVisualized);
        if (rating != null)
            map.put("Rating", rating);
        if (ratingMessage != null)
            map.put("RatingMessage", ratingMessage);
        if (roomId != null)
            map.put("RoomId", roomId);
        if (userId != null)
            map.put("UserId", userId);
        if (userName != null)
            map.put("UserName", userName);
        if (wasAnswered != null)
            map.put("WasAnswered", wasAnswered);

        // UpdatedAt is always included, and the local updatedAt is ignored. ServerValue.TIMESTAMP
        // is a placeholder that the database replaces with the server's time when it applies the
        // write.
        map.put("UpdatedAt", ServerValue.TIMESTAMP);

        return map;
    }

    /**
     * Returns true only when every checked field is non-null. ratingMessage and isHighlight are
     * not checked, so they may still be null in a valid room.
     */
    public final boolean isValidRoom(){
        return !(badge == null ||
                codImovel == null ||
                createdAt == null ||
                custom1 == null ||
                custom2 == null ||
                custom3 == null ||
                custom4 == null ||
                custom5 == null ||
                image == null ||
                isOpened == null ||
                lastMessage == null ||
                operatorId == null ||
                operatorName == null ||
                operatorVisualized == null ||
                rating == null ||
                roomId == null ||
                updatedAt == null ||
                userId == null ||
                userName == null ||
                wasAnswered == null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Null Longs are written as 0 and null Booleans as 0 bytes, so an unparcelled copy holds 0
        // or false where the original held null. Null Strings stay null.
        dest.writeLong(badge != null ? badge : 0);
        dest.writeLong(codImovel != null ? codImovel : 0);
        dest.writeLong(createdAt != null ? createdAt : 0);
        dest.writeString(this.custom1);
        dest.writeString(this.custom2);
        dest.writeString(this.custom3);
        dest.writeString(this.custom4);
        dest.writeString(this.custom5);
        dest.writeString(this.image);
        // Intrinsics.areEqual handles null, so a null flag is written as 0, the same as false.
        dest.writeByte((byte) (Intrinsics.areEqual(isOpened, true) ? 1 : 0));
        dest.writeString(this.lastMessage);
        dest.writeString(this.operatorId);
        dest.writeString(this.operatorName);
        dest.writeByte((byte) (Intrinsics.areEqual(operatorVisualized, true) ? 1 : 0));
        dest.writeLong(rating != null ? rating : 0);
        dest.writeString(this.ratingMessage);
        dest.writeString(this.roomId);
        dest.writeLong(updatedAt != null ? updatedAt : 0);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeByte((byte) (Intrinsics.areEqual(wasAnswered, true) ? 1 : 0));
        dest.writeByte((byte) (Intrinsics.areEqual(isHighlight, true) ? 1 : 0));
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Reading one value out of place
     * would shift every later field.
     */
    public ChatRoom(Parcel in) {

        this.badge = in.readLong();
        this.codImovel = in.readLong();
        this.createdAt = in.readLong();
        this.custom1 = in.readString();
        this.custom2 = in.readString();
        this.custom3 = in.readString();
        this.custom4 = in.readString();
        this.custom5 = in.readString();
        this.image = in.readString();
        // Any nonzero byte is read as true. writeToParcel writes only 1 or 0.
        this.isOpened = in.readByte() != 0;
        this.lastMessage = in.readString();
        this.operatorId = in.readString();
        this.operatorName = in.readString();
        this.operatorVisualized = in.readByte() != 0;
        this.rating = in.readLong();
        this.ratingMessage = in.readString();
        this.roomId = in.readString();
        this.updatedAt = in.readLong();
        this.userId = in.readString();
        this.userName = in.readString();
        this.wasAnswered = in.readByte() != 0;
        this.isHighlight = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild ChatRoom instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatRoom> CREATOR = new ChatRoomCreator();

    public static final class Companion {
        /**
         * The marker argument is ignored, and the call delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion() {
        }
    }
    public static final Companion Companion = new Companion(null);


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatRoom)) return false;
        ChatRoom chatRoom = (ChatRoom) other;
        return Intrinsics.areEqual(codImovel, chatRoom.codImovel) && Intrinsics.areEqual(roomId, chatRoom.roomId);
    }

    @Override
    public int hashCode() {
        Long codImovel = this.codImovel;
        // The codImovel hash is scaled by 31 before adding the roomId hash, which keeps swapped
        // values from producing the same sum.
        int result = (codImovel != null ? codImovel.hashCode() : 0) * 31;
        String roomId = this.roomId;

        result = result + (roomId != null ? roomId.hashCode() : 0);

        return result;
    }
}
