/*
 * Drives the map screen's sightings against the test server that AppTest provides. It covers
 * loading the visible region, including its empty and failing answers, the info panel a marker tap
 * opens, voting on a sighting, and deleting one's own sighting. Each test signs in through Host,
 * taps map points through the stub map view and reads the widgets back. Server state is checked by
 * polling askApi until the awaited text shows up.
 */
package com.ralledor.infinity.pokefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MarkersTest extends AppTest {
    /**
     * A sighting by another user: tapping it shows the panel without the delete button.
     */
    private static final LatLng OTHERS = new LatLng(10, -75);
    /**
     * The signed-in user's own sighting, for which the delete button is shown.
     */
    private static final LatLng OWN = new LatLng(25, -30);

    @Test
    public void loadsTheVisibleRegionAndTellsWhenNothingOrAnErrorCameBack() throws Exception {
        MainActivity main = Host.signIn();
        List<String> shown = new ArrayList<>();
        for (Marker marker : Host.map(main).getMarkers()) {
            // Gyms carry a title and sightings carry none, so sightings are labelled by their
            // snippet. The list keeps the order in which the markers were added.
            shown.add(marker.getTitle() != null ? marker.getTitle() : "sighting " + marker.getSnippet());
        }
        // the fourth sighting lies outside the opening view
        assertEquals("[sighting 1, sighting 2, sighting 3, Harbour Gym, Old Mill Gym]", shown.toString());

        // Moving the camera to latitude -60, longitude 100 at zoom 5 puts the view over a region
        // the test expects to hold no sightings, so the refresh ends with the not-found toast.
        Host.map(main).setCameraPosition(new CameraPosition(new LatLng(-60, 100), 5));
        // Volley starts one CacheDispatcher thread for each queue it starts, so counting these
        // threads before and after the refresh shows whether a new queue was made.
        long queues = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
        main.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewStatus).getVisibility());
        // The loading text is shown as soon as the button is clicked, before the answer arrives.
        assertEquals(main.getString(R.string.loading), text(main, R.id.textViewStatus));
        Host.waitForMarkers(main);
        assertToast(main, R.string.message_not_found_pokemon);
        // a refresh sends its request on the screen's own queue and starts no other
        assertEquals(queues, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count());

        // With the server stopped the request fails, so the refresh must end with the error toast
        // instead.
        api.stop();
        main.findViewById(R.id.buttonUpdate).performClick();
        Host.waitForMarkers(main);
        assertToast(main, R.string.message_error);
    }

    @Test
    public void tapShowsTheInfoPanelWithDeleteOnlyOnOwnSightings() throws Exception {
        MainActivity main = Host.signIn();
        Host.tap(main, OTHERS);
        assertEquals(View.VISIBLE, main.findViewById(R.id.infoPokemon).getVisibility());
        assertEquals("#25 Spark", text(main, R.id.textViewInfoName));
        assertEquals("2026-11-28 09:15:00", text(main, R.id.textViewInfoDate));
        assertEquals("by ana@example.org", text(main, R.id.textViewInfoUser));
        assertEquals("electric", text(main, R.id.textViewInfoType));
        GradientDrawable type = (GradientDrawable) main.findViewById(R.id.textViewInfoType).getBackground();
        assertEquals(0xfff5c825, type.getColor().getDefaultColor());
        assertNotEquals(GradientDrawableCategories.getColorCategories("water").getColor().getDefaultColor(),
                GradientDrawableCategories.getColorCategories("ground").getColor().getDefaultColor());
        assertEquals(View.GONE, main.findViewById(R.id.buttonDeleteMarker).getVisibility());

        Host.tap(main, OWN);
        assertEquals("#4 Ember", text(main, R.id.textViewInfoName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonDeleteMarker).getVisibility());

        // A point away from both markers lands on the map, so the panel and its delete button
        // close.
        Host.tap(main, new LatLng(-30, -100));
        assertEquals(View.GONE, main.findViewById(R.id.infoPokemon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.buttonDeleteMarker).getVisibility());
    }

    @Test
    public void likeAndDislikeSwitchIconsAndTotalsAndAreKeptByTheServer() throws Exception {
        MainActivity main = Host.signIn();
        Host.tap(main, OTHERS);
        main.findViewById(R.id.imageButtonLike).performClick();
        assertVotes(main, FontAwesome.Icon.faw_thumbs_up, FontAwesome.Icon.faw_thumbs_o_down, "1", "0");
        main.findViewById(R.id.imageButtonDislike).performClick();
        assertVotes(main, FontAwesome.Icon.faw_thumbs_o_up, FontAwesome.Icon.faw_thumbs_down, "0", "1");

        // Polls until the server's listing for user 3 carries the like_dislike value the test
        // awaits. It then refreshes and taps again, so the vote shown comes from the server and
        // not from the panel's own state.
        Host.waitUntil(() -> askApi(ALL_MARKERS_OF_USER_3).contains("\"like_dislike\":\"2\""));
        main.findViewById(R.id.buttonUpdate).performClick();
        Host.waitForMarkers(main);
        Host.tap(main, OTHERS);
        assertVotes(main, FontAwesome.Icon.faw_thumbs_o_up, FontAwesome.Icon.faw_thumbs_down, "0", "1");

        // moving between a liked and a disliked sighting shows each one's own vote on both buttons
        Host.tap(main, OWN);
        main.findViewById(R.id.imageButtonLike).performClick();
        Host.tap(main, OTHERS);
        assertVotes(main, FontAwesome.Icon.faw_thumbs_o_up, FontAwesome.Icon.faw_thumbs_down, "0", "1");
        Host.tap(main, OWN);
        assertVotes(main, FontAwesome.Icon.faw_thumbs_up, FontAwesome.Icon.faw_thumbs_o_down, "1", "0");
    }

    /**
     * Compares each button's FontAwesome icon, filled or outlined, and the two totals as text. The
     * casts throw ClassCastException if a button holds a drawable other than an IconicsDrawable.
     */
    private static void assertVotes(MainActivity main, FontAwesome.Icon like, FontAwesome.Icon dislike,
                                    String likes, String dislikes) {
        assertEquals(like, ((IconicsDrawable) ((ImageButton) main.findViewById(R.id.imageButtonLike)).getDrawable()).getIcon());
        assertEquals(dislike, ((IconicsDrawable) ((ImageButton) main.findViewById(R.id.imageButtonDislike)).getDrawable()).getIcon());
        assertEquals(likes, text(main, R.id.textViewTotalLikes));
        assertEquals(dislikes, text(main, R.id.textViewTotalDislike));
    }

    @Test
    public void deleteAsksThenRemovesTheOwnSightingFromMapAndServer() throws Exception {
        MainActivity main = Host.signIn();
        Host.tap(main, OWN);
        main.findViewById(R.id.buttonDeleteMarker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the dialog's button posted to the main looper; after the cancel, all five
        // markers remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, Host.map(main).getMarkers().size());

        main.findViewById(R.id.buttonDeleteMarker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_delete_marker), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the marker from the map at once and closes the panel, before the
        // server has answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, Host.map(main).getMarkers().size());
        assertEquals(View.GONE, main.findViewById(R.id.infoPokemon).getVisibility());
        // The trailing comma makes the match exact: without it, "id_markers":3 would also match an
        // id such as 31.
        Host.waitUntil(() -> !askApi(ALL_MARKERS_OF_USER_3).contains("\"id_markers\":3,"));
        assertTrue(askApi(ALL_MARKERS_OF_USER_3).contains("\"id_markers\":2,"));
    }
}
