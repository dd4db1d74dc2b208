/*
 * Runs process-wide startup: multidex is installed in attachBaseContext, then onCreate publishes
 * the instance, starts analytics, turns off Firebase offline persistence, loads app data and sets
 * up the Amplitude client.
 */
package br.com.jalrelix.pro.global;

import android.support.multidex.MultiDex;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import app.util2.AppUtil;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.google.firebase.database.FirebaseDatabase;

public class ZapApplication extends Application {

    public static ZapApplication instance;
    public static DisplayMetrics displayMetrics;
    public static int defaultCount;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load during the
        // rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppUtil.initAnalytics();
        // Firebase requires setPersistenceEnabled before any other use of the FirebaseDatabase
        // instance, so this call has to stay ahead of the data loading below.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false);
        AppUtil.loadAppData();

        AmplitudeClient amplitudeClient = Amplitude.getInstance();
        amplitudeClient.initialize(this, "YOUR_API_KEY", null);
        amplitudeClient.setLogLevel(2);
    }
}
