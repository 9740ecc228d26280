package com.mapbox.mapboxsdk.maps;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: called once the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
