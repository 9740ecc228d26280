/*
 * Robolectric tests for adding a sighting and for filtering by kind, each starting from a
 * signed-in map with its own markers API. The add test taps the add button and then the map, picks
 * a kind, and checks that the new map opens at the tapped place with the marker shown as the
 * user's own. Another test stops the API before the pick and expects only an error toast. The
 * filter test picks a kind from the menu and expects a single marker of it inside the region that
 * was on screen, with the camera at that region's centre.
 */
package com.ralledor.infinity.pokefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.widget.ListView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AddAndFilterTest extends AppTest {
    /**
     * This is a row position in the kinds list, not a kind id. The id actually sent is
     * R.array.kind_ids at this position.
     */
    private static final int SPARK = 3;

    /**
     * Both listeners use only the position, so a null view is enough.
     */
    private static void pick(Activity kinds, int position) {
        ((ListView) kinds.findViewById(android.R.id.list)).performItemClick(null, position, position);
    }

    // Add button, then a tap on the map: the add screen opens for that place
    private static AddPokemonActivity openAddScreen(MainActivity main, LatLng place) throws Exception {
        main.findViewById(R.id.action_a).performClick();
        assertToast(main, R.string.action_add_pokestop);
        // The add button must also zoom the camera to level 17 before the tap.
        assertEquals(17, Host.map(main).getCameraPosition().zoom, 0);
        Host.tap(main, place);
        // follow fails if the next started activity is not the add screen.
        return Host.follow(AddPokemonActivity.class);
    }

    @Test
    public void addedSightingIsShownAtItsPlaceAsOnesOwn() throws Exception {
        MainActivity main = Host.signIn();
        // A screen point is turned into a map place so the later tap lands exactly where the
        // marker should appear.
        LatLng place = Host.map(main).getProjection().fromScreenLocation(new PointF(100, 100));
        pick(openAddScreen(main, place), SPARK);

        MainActivity back = Host.follow(MainActivity.class);
        Host.waitForMarkers(back);
        LatLng target = Host.map(back).getCameraPosition().target;
        // The reopened map is centred on the tapped place, which was carried through lastPosition;
        // the 1e-9 tolerance allows only rounding error.
        assertEquals(place.getLatitude(), target.getLatitude(), 1e-9);
        assertEquals(place.getLongitude(), target.getLongitude(), 1e-9);
        Host.tap(back, place);
        assertEquals("#25 Spark", text(back, R.id.textViewInfoName));
        assertEquals("by sam@example.org", text(back, R.id.textViewInfoUser));
        // The delete button is visible because the signed-in user posted this marker.
        assertEquals(View.VISIBLE, back.findViewById(R.id.buttonDeleteMarker).getVisibility());
    }

    @Test
    public void failingAddShowsErrorAndStays() throws Exception {
        MainActivity main = Host.signIn();
        AddPokemonActivity add = openAddScreen(main, new LatLng(0.5, -57.6));
        // Stopping the API before the pick makes the POST fail, which takes the error listener
        // path.
        api.stop();
        pick(add, SPARK);
        assertToast(add, R.string.message_error);
        // The add screen must stay open, and no other activity may be started.
        assertFalse(add.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void filterShowsOnlyThePickedKindInTheRegion() throws Exception {
        MainActivity main = Host.signIn();
        // The region is recorded before the filter opens, so the expected centre is the one on
        // screen at that moment.
        LatLngBounds region = Host.map(main).getProjection().getVisibleRegion().latLngBounds;
        shadowOf(main).clickMenuItem(R.id.action_filter);
        pick(Host.follow(SearchPokemon.class), SPARK);

        MainActivity filtered = Host.follow(MainActivity.class);
        Host.waitForMarkers(filtered);
        MapboxMap map = Host.map(filtered);
        // of the seed's two sparks, the one far outside the region is left out, and so are the other kinds
        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        // The single remaining marker must be at latitude 10, longitude -75.
        assertEquals(10, markers.get(0).getPosition().getLatitude(), 0);
        assertEquals(-75, markers.get(0).getPosition().getLongitude(), 0);
        assertEquals(region.getCenter().getLatitude(), map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(region.getCenter().getLongitude(), map.getCameraPosition().target.getLongitude(), 1e-9);
    }
}
