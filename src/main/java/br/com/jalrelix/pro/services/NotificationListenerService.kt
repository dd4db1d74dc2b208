/*
 * Receives Firebase data-only push messages, parses the JSON under the "default" data key into
 * MensagemPush, and turns "lead" or "zap" messages into a system notification that opens
 * MainActivity. onMessageReceived stores the parsed payload in the push field, and
 * sendNotification then reads that field for the type, title and text, so parsing must come before
 * sending. createNotification builds each notification on the same channel, creating it first on
 * Android O and later.
 */
package br.com.jalrelix.pro.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import app.utils.AppUtils
import app.update.SessionManager
import br.com.jalrelix.pro.R
import br.com.jalrelix.pro.ui.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import timber.log.Timber

class NotificationListenerService : FirebaseMessagingService() {

    /**
     * Gson fills this shape from the payload; any field missing from the JSON stays null, and
     * InnerMensagem.id stays 0.
     */
    class MensagemPush {
        var title: String? = null
        var message: String? = null
        var mensagem: InnerMensagem? = null

        class InnerMensagem {
            var id: Int = 0
            var tipo: String? = null
        }
    }

    var push: MensagemPush? = null

    private fun createNotification(id: Int, tag: String, intent: Intent, title: String, body: String): Notification {
        // The message id is the request code, so different ids get separate pending intents, while
        // a repeated id reuses one and FLAG_UPDATE_CURRENT replaces its extras.
        val pending = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // All messages share one channel; creating an existing
        // channel again leaves it as it is.
        val channel = "ch-notificacoes"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channel, tag)
        }
        val builder = NotificationCompat.Builder(baseContext, channel)
            .setSmallIcon(R.drawable.ic_stat_notificacao)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setLights(Color.GREEN, 300, 100)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setContentIntent(pending)
            .setContentText(body)
        // BigTextStyle lets a long body show in full when the notification is expanded.
        return builder.setStyle(NotificationCompat.BigTextStyle(builder)
            .bigText(body)
            .setBigContentTitle(title)).build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(id: String, tag: CharSequence) {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(id, tag, NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    private fun sendNotification(mensagem: MensagemPush.InnerMensagem?) {
        val intent = Intent(this, MainActivity::class.java)
        // A missing message or id gives 0, and the check below then shows nothing.
        val id = mensagem?.id ?: 0
        intent.putExtra(CHAVE_MENSAGEM, mensagem?.id)
        intent.putExtra(TIPO_MENSAGEM, mensagem?.tipo)
        // Only "lead" and "zap" messages produce a notification
        if(push?.mensagem?.tipo == "lead" || push?.mensagem?.tipo == "zap"){
            if(id != 0) {
                push?.let {
                    // Both title and message must be non-null, or nothing is shown and nothing is
                    // tracked.
                    it.title?.let { title ->
                        it.message?.let { msg ->
                            val notification = createNotification(id,getString(R.string.other_notification), intent, title, msg)
                            AppUtils.showNotification(notification)
                            AppUtils.trackScreenView("Android/AppZapPro/Notificacoes", null)
                            AppUtils.trackViewEvent("Android/AppZapPro/Notificacoes")
                        }
                    }
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // Only data-only messages are handled here
        val n = remoteMessage?.notification
        // A message carrying a notification block is ignored by this method.
        if (n != null)
            return
        try {
            val data = remoteMessage?.data?.get("default")
            // A missing payload makes Gson return null, which leads to no notification; malformed
            // JSON throws and is caught below.
            push = Gson().fromJson(data, MensagemPush::class.java)


            // push is assigned before this check, so it keeps the last payload even when the
            // notification is skipped.
            if (SessionManager.hasNoOperatorId()) {
                Timber.d("Usuário deslogado, notificação omitida")
                return
            }
            sendNotification(push?.mensagem)
        } catch (e: Exception) {
            // Any failure is only logged, and that message is dropped.
            Timber.e(e)
        }
    }

    companion object {
        const val CHAVE_EMAIL = "CHAVE_EMAIL"
        const val CHAVE_MENSAGEM = "CHAVE_MENSAGEM"
        const val TIPO_MENSAGEM = "TIPO_MENSAGEM"
    }
}
