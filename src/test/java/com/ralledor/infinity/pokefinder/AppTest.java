package com.ralledor.infinity.pokefinder;

import android.app.Activity;
import android.widget.TextView;

import markersapi.MarkersApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Each test runs the app against a markers API stand-in of its own, holding the seed file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The bounds span the whole globe, so the answer holds every marker of user 3.
     */
    static final String ALL_MARKERS_OF_USER_3 =
            "Makers/view?boundsouth=-90&boundwest=-180&boundnorth=90&boundeast=180&usuario_id=3";
    MarkersApiServer api;

    /**
     * Each test gets a fresh API holding only the seed, so markers added by one test never reach
     * another.
     */
    @Before
    public void startApi() throws Exception {
        api = MarkersApiServer.start();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** What the markers API answers now, asked as the app asks it. */
    static String askApi(String pathAndQuery) throws Exception {
        // openStream throws on an error status. A successful body is read whole as UTF-8.
        try (InputStream in = new URL("http://markers-api.example/api-maps/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app to show that message in a toast. */
    static void assertToast(Activity activity, int message) throws Exception {
        String expected = activity.getString(message);
        // String.valueOf turns "no toast yet" into "null", so equals never meets null. The wait
        // covers toasts raised from callbacks.
        Host.waitUntil(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
