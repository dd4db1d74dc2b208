/*
 * Runs on an IntentService worker thread: it dismisses notification id 1 and opens an email
 * composer addressed to the CHAVE_EMAIL extra.
 */
package br.com.jalrelix.pro.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ResponderService extends IntentService {

    public ResponderService(){
        super("ResponderService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);

        Uri uri = Uri.fromParts("mailto", intent.getStringExtra("CHAVE_EMAIL"), null);
        Intent email = new Intent(Intent.ACTION_SENDTO, uri);
        // A Service isn't an Activity context, so starting an activity from it needs NEW_TASK or
        // Android rejects the call.
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(email);
    }
}
