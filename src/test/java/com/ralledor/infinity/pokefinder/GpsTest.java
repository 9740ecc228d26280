/*
 * Checks the map screen's location toggle button. With permissions granted, a click turns
 * my-location on, later GPS fixes move the camera, and a second click turns it off. With the GPS
 * provider disabled and the permissions refused, the click shows the GPS status message and
 * location stays off. Each test signs in through Host, reads the map through the stub map SDK, and
 * tells the button's state by the icon it carries.
 */
package com.ralledor.infinity.pokefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

public class GpsTest extends AppTest {

    /**
     * Returns the drawable id that the FloatingActionButton keeps in its private mIcon field, read
     * by reflection. getDeclaredField throws NoSuchFieldException if the library has no field by
     * that name.
     */
    private static int icon(MainActivity main) throws Exception {
        Field icon = FloatingActionButton.class.getDeclaredField("mIcon");
        icon.setAccessible(true);
        return icon.getInt(main.findViewById(R.id.location_toggle_fab));
    }

    @Test
    public void locationMovesTheCameraUntilTurnedOff() throws Exception {
        // Both permissions are granted before sign-in, so the first click enables location without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Host.signIn();
        MapboxMap map = Host.map(main);
        main.findViewById(R.id.location_toggle_fab).performClick();
        assertTrue(map.isMyLocationEnabled());
        // While location is on, the button shows the gps-off icon; after the second click it shows
        // the gps-fixed one.
        assertEquals(R.drawable.ic_gps_off_white_24dp, icon(main));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.4);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the work queued on the main looper, so the location update reaches the map before
        // the camera is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.2, map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(16.4, map.getCameraPosition().target.getLongitude(), 1e-9);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals(View.GONE, main.findViewById(R.id.textViewStatus).getVisibility());

        main.findViewById(R.id.location_toggle_fab).performClick();
        assertFalse(map.isMyLocationEnabled());
        assertEquals(R.drawable.ic_gps_fixed_white_24dp, icon(main));
    }

    @Test
    public void gpsOffIsToldAndARefusedPermissionLeavesLocationOff() throws Exception {
        MainActivity main = Host.signIn();
        // No permissions are granted in this test, so the click both reports the disabled provider
        // and asks for the permissions.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.findViewById(R.id.location_toggle_fab).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewStatus).getVisibility());
        assertEquals(main.getString(R.string.text_message_status_gps), text(main, R.id.textViewStatus));

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[1]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(Host.map(main).isMyLocationEnabled());
        assertEquals(R.drawable.ic_gps_fixed_white_24dp, icon(main));
    }
}
