/*
 * Robolectric shadow that replaces only the listener-based getFromLocationName overload of
 * Geocoder, the one bounded by a lower-left and upper-right corner, and reports failure to the
 * listener instead of returning addresses.
 */
package br.com.jalrelix.pro.host;

import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The geocoder is a device service and this host has no geocoding backend: an address search
 * answers at once that there is none, as on a device without one, instead of waiting out the
 * framework's 15-second timeout (Robolectric's own shadow leaves this path of the synchronous
 * search unshadowed). Used by the listing tests through @Config(shadows = ...).
 */
@Implements(Geocoder.class)
public class ShadowNoGeocoder {

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude,
            Geocoder.GeocodeListener listener) {
        // The listener hears onError on the calling thread before this method returns, and never
        // onGeocode, so callers always take their failure branch with this fixed message.
        listener.onError("no geocoding backend on this host");
    }
}
