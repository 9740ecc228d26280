package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: where the camera looks; a null target or a negative zoom keeps the current one. */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    /**
     * No bearing or tilt, which the SDK's position also holds.
     */
    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
