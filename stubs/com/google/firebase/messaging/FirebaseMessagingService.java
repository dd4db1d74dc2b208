// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging),
// which no registry here serves. A push is delivered by starting the service with an Intent whose
// action is com.google.firebase.MESSAGING_EVENT and whose extras are the message's fields (what
// the Play services client hands the real service): onMessageReceived then runs on the calling
// (main) thread. A test may also call onMessageReceived itself with a RemoteMessage it built.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Every intent with the messaging action reaches onMessageReceived in this stub, whatever its
 * message_type. Firebase's service sends the deleted_messages, send_event and send_error types to
 * other callbacks instead.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Log.d("FirebaseMessaging", "message received: " + intent.getExtras());
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
