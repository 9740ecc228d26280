package com.mapbox.mapboxsdk.geometry;

import android.location.Location;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: a point on the earth. */
public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
