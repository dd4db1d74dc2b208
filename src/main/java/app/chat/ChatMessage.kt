/*
 * Holds one chat message as read from and written to Firebase Realtime Database under capitalised
 * property names, and formats its creation time for display. The key is excluded from storage, yet
 * it alone decides equality and hashing.
 */
package app.chat

import android.content.Context
import android.text.format.DateFormat
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

data class ChatMessage(
        @get:Exclude @set:Exclude
        var key: String? = null,
        @get:PropertyName("CreatedAt") @set:PropertyName("CreatedAt")
        var createdAt: Long? = 0,
        @get:PropertyName("Message") @set:PropertyName("Message")
        var message: String? = null,
        @get:PropertyName("MessageId") @set:PropertyName("MessageId")
        var messageId: String? = null,
        @get:PropertyName("Recipient") @set:PropertyName("Recipient")
        var recipient: String? = null,
        @get:PropertyName("Title") @set:PropertyName("Title")
        var title: String? = null,
        @get:PropertyName("Type") @set:PropertyName("Type")
        var type: String? = null
) {

    override fun hashCode(): Int {
        // Only key counts, so two messages with null keys hash to 0 and compare equal whatever
        // their content.
        return key?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other?.javaClass == javaClass && key == (other as ChatMessage).key
    }

    fun getFormattedCreatedAt(context: Context): String {
        try {
            createdAt?.let{
                // The pattern follows the device's 24-hour setting, and the millisecond timestamp
                // is shown as time of day only.
                val timeZoneDateFormat: String = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
                val simpleDateFormat = SimpleDateFormat(timeZoneDateFormat, Locale.getDefault())
                return simpleDateFormat.format(it)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // A null createdAt or a formatting failure both give an empty string.
        return ""
    }
}
