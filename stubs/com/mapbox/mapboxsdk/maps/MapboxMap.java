/*
 * Keeps the camera, markers and listeners of one MapView, projects points with the web-mercator
 * math in Projection, and redraws the view after each change. Taps arrive from MapView through
 * onTap.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.support.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: keeps the camera and the markers, and computes the visible region from the camera
 * and the view's size in web mercator (512 pixels round the world at zoom 0).
 */
public class MapboxMap {
    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final Projection projection = new Projection();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    MapboxMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng point);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public static class UiSettings {
        // No compass is drawn here, so there is nothing to switch
        public void setCompassEnabled(boolean compassEnabled) {
        }
    }

    public static class VisibleRegion {
        public final LatLngBounds latLngBounds;

        VisibleRegion(LatLngBounds latLngBounds) {
            this.latLngBounds = latLngBounds;
        }
    }

    public class Projection {
        private double worldSize() {
            return 512 * Math.pow(2, camera.zoom);
        }

        private double[] world(LatLng point) {
            double sin = Math.sin(Math.toRadians(point.getLatitude()));
            return new double[]{(point.getLongitude() + 180) / 360 * worldSize(),
                    (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
        }

        public PointF toScreenLocation(LatLng point) {
            double[] p = world(point);
            double[] c = world(camera.target);
            return new PointF((float) (p[0] - c[0] + view.getWidth() / 2.0),
                    (float) (p[1] - c[1] + view.getHeight() / 2.0));
        }

        public LatLng fromScreenLocation(PointF point) {
            double[] c = world(camera.target);
            double x = (c[0] + point.x - view.getWidth() / 2.0) / worldSize();
            double y = (c[1] + point.y - view.getHeight() / 2.0) / worldSize();
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
        }

        public VisibleRegion getVisibleRegion() {
            LatLng northWest = fromScreenLocation(new PointF(0, 0));
            LatLng southEast = fromScreenLocation(new PointF(view.getWidth(), view.getHeight()));
            return new VisibleRegion(new LatLngBounds(northWest.getLatitude(), southEast.getLongitude(),
                    southEast.getLatitude(), northWest.getLongitude()));
        }
    }

    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setCameraPosition(@NonNull CameraPosition position) {
        camera = new CameraPosition(position.target != null ? position.target : camera.target,
                position.zoom >= 0 ? position.zoom : camera.zoom);
        view.invalidate();
    }

    /**
     * The camera moves at once and onFinish is called before this returns, unlike the SDK, which
     * animates over time and calls back when the animation ends.
     */
    public void animateCamera(CameraPosition update, CancelableCallback callback) {
        setCameraPosition(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The duration is ignored in this stub; the camera jumps straight to the new position.
     */
    public void animateCamera(CameraPosition update, int durationMs) {
        setCameraPosition(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? LocationServices.getLocationServices(view.getContext()).getLastLocation() : null;
    }

    public Marker addMarker(@NonNull MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void removeMarker(@NonNull Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    // Where the marker's icon stands on the view: centred on the marker's place
    RectF iconBounds(Marker marker) {
        PointF point = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon().getBitmap();
        return new RectF(point.x - icon.getWidth() / 2f, point.y - icon.getHeight() / 2f,
                point.x + icon.getWidth() / 2f, point.y + icon.getHeight() / 2f);
    }

    // A tap on a marker's icon (the topmost first) clicks the marker, anywhere else the map
    void onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            RectF bounds = iconBounds(marker);
            if (x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new PointF(x, y)));
        }
    }
}
