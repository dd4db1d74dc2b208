/*
 * Robolectric shadow: while it is registered for a test, calls to
 * GoogleApiAvailability.isGooglePlayServicesAvailable(Context) reach the @Implementation method
 * here instead of the library's body, and other overloads are not replaced.
 */
package br.com.jalrelix.pro.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of Google Play services: Robolectric's device has no Play services app, so this
 * shadow of the client library's entry point reports it installed, as it is on the phones the app
 * runs on. The app's own check (MainActivity.checkPlayServices) runs unchanged.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // Answers SUCCESS whatever context is passed, so every caller sees available services on
        // every call.
        return ConnectionResult.SUCCESS;
    }
}
