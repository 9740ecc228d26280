package com.ralledor.infinity.pokefinder;

import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;

import markersapi.MarkersApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric is its host here. Starts the markers API stand-in, opens the
 * launcher activity, signs in through the sign-in stand-in, follows the app to the map and prints
 * what the screen holds. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is up before the launcher runs, since sign-in registers at once. finally
        // stops it even when a step throws.
        MarkersApiServer api = MarkersApiServer.start();
        try {
            MainActivity main = Host.signIn();
            TextView status = (TextView) main.findViewById(R.id.textViewStatus);
            System.out.println("== " + main.getSupportActionBar().getTitle());
            System.out.println("Status line: " + (status.getVisibility() == View.VISIBLE ? status.getText() : "(hidden)"));
            System.out.println("Markers in view: " + Host.map(main).getMarkers().size());
            for (Marker marker : Host.map(main).getMarkers()) {
                LatLng place = marker.getPosition();
                String where = " at " + place.getLatitude() + ", " + place.getLongitude();
                // Titled markers print their title and snippet directly.
                if (marker.getTitle() != null) {
                    System.out.println("  " + marker.getTitle() + " (" + marker.getSnippet() + ")" + where);
                    continue;
                }
                // Markers without a title are read from the info fields that the tap fills.
                Host.tap(main, place);
                System.out.println("  " + text(main, R.id.textViewInfoName) + ", " + text(main, R.id.textViewInfoType)
                        + ", " + text(main, R.id.textViewInfoUser) + ", " + text(main, R.id.textViewInfoDate) + where);
            }
        } finally {
            api.stop();
        }
    }

    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
