package com.mapbox.mapboxsdk.location;

import android.location.Location;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: hears of new locations. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
