package br.com.jalrelix.pro.global;

import a.c.f.a_2;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import app.util2.AppUtil;

import c.a.a.i_2;
import c.e.b.b.f_2;

public class ZapApplication extends Application {

    public static ZapApplication instance;
    public static DisplayMetrics displayMetrics;
    public static int defaultCount;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so whatever this sets up is ready when the application starts
        // initializing.
        a_2.b(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so static access to the instance works in the calls that follow.
        instance = this;

        AppUtil.initAnalytics();
        f_2.a().a(false);
        AppUtil.loadAppData();

        i_2 amplitudeClient = c.a.a.a_2.a();
        amplitudeClient.a(this, "YOUR_API_KEY", null);
        amplitudeClient.a(2);
    }
}
