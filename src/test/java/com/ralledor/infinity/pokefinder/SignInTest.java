/*
 * Follows sign-in through the stub sign-in SDK. The launcher reaches the map screen, and the
 * profile answer is stored in PokemapSharedPreferences under the id the server returns. A kept
 * session skips the login screen, and a failing server leaves the user on it.
 */
package com.ralledor.infinity.pokefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralledor.infinity.pokefinder.controllers.app_preferences.PokemapSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTest {

    @Test
    public void launcherLeadsASignedInUserToTheMap() throws Exception {
        MainActivity main = Host.signIn();
        assertEquals("Sightings Map", main.getSupportActionBar().getTitle());
        assertNotNull(main.findViewById(R.id.drawer_layout));
        // Five markers: the three sightings and two gyms that lie in the opening view.
        assertEquals(5, Host.map(main).getMarkers().size());
    }

    @Test
    public void signInRegistersTheProfileAndIsKept() throws Exception {
        PokemapSharedPreferences preferences = new PokemapSharedPreferences(Host.signIn());
        // sam@example.org is the seed's third user: the server answers the id it holds
        assertEquals("3", preferences.getUserId());
        assertEquals("Sam", preferences.getFirstName());
        assertEquals("sam@example.org", preferences.getEmail());
        assertEquals("female", preferences.getUserGender());
        assertTrue(preferences.getProfilePic().endsWith("profile.png"));
        assertFalse(preferences.getFaceBookToken().isEmpty());

        // With the session kept, a second launch finishes the launcher at once, and Host.follow
        // checks that it started MainActivity.
        Activity again = Host.launch();
        assertTrue(again.isFinishing());
        Host.follow(MainActivity.class);
    }

    @Test
    public void failingRegisterShowsErrorAndStays() throws Exception {
        // The server is stopped first, so the register request fails and no activity may be
        // started.
        api.stop();
        Activity login = Host.launch();
        login.findViewById(R.id.buttonSignIn).performClick();
        assertToast(login, R.string.message_error);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
