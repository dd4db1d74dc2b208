/*
 * Handles the send button. It ignores blank input and shows a snackbar instead of sending when no
 * network is active or connecting. Otherwise it sends the text, logs an analytics event and clears
 * the field.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.util2.AppUtil
import br.com.jalrelix.pro.R
import br.com.jalrelix.pro.chat.ChatActivity
import br.com.jalrelix.pro.global.ZapApplication
import com.amplitude.api.Amplitude
import timber.log.Timber
import org.json.JSONObject

private const val SEND_MESSAGE = "SEND_MESSAGE"

class SendButtonClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = activity.viewBind.etTextInputMsg.text.toString()
        if (AppUtil.isBlank(text)) return

        // If the application instance or the service is missing, netWorkInfo ends up null and the
        // no-connection branch runs.
        val manager = ZapApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager?

        val netWorkInfo = manager?.activeNetworkInfo
        if (netWorkInfo == null || !netWorkInfo.isConnectedOrConnecting) {
            AppUtil.showSnackBar(
                activity.viewBind.rootLayout,
                activity.getString(R.string.error_no_internet_connection))
            return
        }

        // The field is read again rather than reusing text. The field is cleared only after
        // sending and logging return.
        activity.sendMessage(activity.chatRoom, activity.viewBind.etTextInputMsg.text.toString())

        Amplitude.getInstance().logEvent("Send Message", JSONObject())
        Timber.d(
            "$SEND_MESSAGE : Logging the event > Send Message")

        activity.viewBind.etTextInputMsg.setText("")
    }
}
