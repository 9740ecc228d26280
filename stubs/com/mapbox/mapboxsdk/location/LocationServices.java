/*
 * Routes map-SDK location listeners to Android's LocationManager and asks the GPS provider for
 * every update, with no minimum time or distance. It keeps the last location it delivered. One
 * instance is kept per application context and is replaced when that context changes.
 */
package com.mapbox.mapboxsdk.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: hands on to Android's location manager (GPS provider). */
public class LocationServices {
    private static LocationServices instance;
    private final Context context;
    private Location lastLocation;
    private final Map<LocationListener, android.location.LocationListener> updates = new HashMap<>();

    private LocationServices(Context context) {
        this.context = context;
    }

    public static synchronized LocationServices getLocationServices(@NonNull Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationServices(context.getApplicationContext());
        }
        return instance;
    }

    public boolean areLocationPermissionsGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    public void addLocationListener(@NonNull final LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener update = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                lastLocation = location;
                listener.onLocationChanged(location);
            }
        };
        updates.put(listener, update);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, update);
    }

    public void removeLocationListener(@NonNull LocationListener listener) {
        android.location.LocationListener update = updates.remove(listener);
        if (update != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(update);
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
