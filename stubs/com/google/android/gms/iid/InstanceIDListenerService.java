// Stand-in for Google Play services Instance ID's InstanceIDListenerService
// (com.google.android.gms.iid), which no registry here serves. Starting the service with an Intent
// whose action is com.google.android.gms.iid.InstanceID is a token refresh: the install's tokens
// are dropped and onTokenRefresh() runs on the calling (main) thread.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class InstanceIDListenerService extends Service {
    public static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
            Log.d("InstanceID", "token refresh");
            InstanceID.clearTokens(this);
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
