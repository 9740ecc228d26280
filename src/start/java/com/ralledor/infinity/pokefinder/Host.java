package com.ralledor.infinity.pokefinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The host's part under Robolectric, for the start and the tests: what Android and a user do. */
public final class Host {

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds: the
     * server's answers come on other threads, and the libraries' own threads wait on that clock.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so one already true returns at once. Each
        // round idles 10 ms and sleeps 10 ms, so the timeout comes after at least 10 s.
        for (int i = 0; !condition.call(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Starts an activity as Android would, from its intent. */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component, or getComponent is null.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and start then throws.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits until the app starts an activity, checks which, and starts it. */
    public static <T extends Activity> T follow(Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once. The array lets the lambda pass it out.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next[0].getComponent());
        }
        return expected.cast(start(next[0]));
    }

    /** Waits until the status line is hidden again: the markers are loaded, or the load failed. */
    public static void waitForMarkers(Activity main) throws Exception {
        View status = main.findViewById(R.id.textViewStatus);
        waitUntil(() -> status.getVisibility() == View.GONE);
    }

    /** From the launcher, signs in and follows the app to the map with its markers loaded. */
    public static MainActivity signIn() throws Exception {
        launch().findViewById(R.id.buttonSignIn).performClick();
        MainActivity main = follow(MainActivity.class);
        waitForMarkers(main);
        return main;
    }

    /**
     * This returns the map only if getMapAsync calls back at once, that is, when the map is
     * already ready. Otherwise it returns null.
     */
    public static MapboxMap map(Activity main) {
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                map[0] = mapboxMap;
            }
        });
        return map[0];
    }

    /** A finger's tap on the map at that place. */
    public static void tap(Activity main, LatLng place) {
        // Down and up at the same point and time make a tap rather than a drag.
        PointF point = map(main).getProjection().toScreenLocation(place);
        View view = main.findViewById(R.id.mapView);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        // Idling lets the click handling that the touch queued run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
