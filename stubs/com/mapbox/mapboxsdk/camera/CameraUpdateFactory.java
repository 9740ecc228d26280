package com.mapbox.mapboxsdk.camera;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: a camera update is the position that the camera moves to. */
public final class CameraUpdateFactory {
    /**
     * Returns the position itself, not the SDK's CameraUpdate.
     */
    public static CameraPosition newCameraPosition(CameraPosition cameraPosition) {
        return cameraPosition;
    }
}
