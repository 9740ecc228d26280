package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: a plain view that draws a plain background and each marker's icon where the camera
 * puts it, turns taps into marker or map clicks, and hands its map to getMapAsync callbacks
 * once it has a size.
 */
public class MapView extends View {
    private final MapboxMap map = new MapboxMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getWidth() > 0) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        while (w > 0 && !pending.isEmpty()) {
            pending.remove(0).onMapReady(map);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E4D8);
        for (Marker marker : map.getMarkers()) {
            RectF bounds = map.iconBounds(marker);
            canvas.drawBitmap(marker.getIcon().getBitmap(), bounds.left, bounds.top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Lifecycle calls do nothing here; the SDK's view drives its renderer from them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
