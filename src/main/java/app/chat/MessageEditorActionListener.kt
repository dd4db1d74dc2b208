/*
 * Sends the typed text when the keyboard reports a send action or an Enter key press, then clears
 * the input field.
 */
package app.chat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util2.AppUtil
import br.com.jalrelix.pro.chat.ChatActivity

class MessageEditorActionListener(private val activity: ChatActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val text = activity.viewBind.etTextInputMsg.text.toString()
        // Blank text returns false, leaving the event to default handling. An IME send action or a
        // hardware Enter key-down both count.
        if (AppUtil.isBlank(text)) return false
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            activity.sendMessage(activity.chatRoom, text)
            activity.viewBind.etTextInputMsg.setText("")
            return true
        }
        return false
    }
}
