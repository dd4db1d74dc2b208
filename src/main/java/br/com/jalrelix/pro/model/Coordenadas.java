/*
 * Holds a latitude and longitude pair, filled from JSON or through setters, and converts it to a
 * Maps LatLng on request.
 */
package br.com.jalrelix.pro.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

/**
 * Geographic position of an address.
 */
public class Coordenadas {

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a new LatLng on each call, so later setter changes never alter one already returned;
     * LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
