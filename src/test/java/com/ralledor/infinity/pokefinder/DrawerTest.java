/*
 * Robolectric tests for the navigation drawer of a signed-in map. The first opens the drawer and
 * checks that the header shows the stored name, the email and a round profile picture. It then
 * checks that Back closes the drawer instead of finishing the activity. The others trigger drawer
 * menu items: share must start a chooser around a text share intent. Log out must show a thanks
 * toast, finish, clear the Facebook token and start the login screen on a new, cleared task with
 * its sign-in button visible.
 */
package com.ralledor.infinity.pokefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class DrawerTest extends AppTest {

    /**
     * Returns the drawer's NavigationView, whose header and menu the tests read and trigger.
     */
    private static NavigationView navigation(MainActivity main) {
        return (NavigationView) main.findViewById(R.id.nav_view);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerShowsTheProfileWithARoundPictureAndBackClosesTheDrawer() throws Exception {
        MainActivity main = Host.signIn();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opening without animation means the idle call below is enough to lay out the header.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        View header = navigation(main).getHeaderView(0);
        assertEquals("Sam", ((TextView) header.findViewById(R.id.TextViewUserName)).getText().toString());
        assertEquals("sam@example.org", ((TextView) header.findViewById(R.id.TextViewUserEmail)).getText().toString());
        ImageView picture = (ImageView) header.findViewById(R.id.imageViewUserProfile);
        // the 64-pixel profile picture replaces the 32-pixel placeholder, cropped round
        Host.waitUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
        Bitmap round = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The top-left corner lies outside the circle. An unsigned shift by 24 leaves only the
        // alpha byte, which must be zero there.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        // The centre pixel must keep exactly the opaque colour expected, which shows the circle
        // was not blended at its middle.
        assertEquals(0xff00897b, round.getPixel(32, 32));

        // Back with the drawer open must close the drawer instead of finishing the activity.
        main.onBackPressed();
        // no frame is drawn here: scroll the drawer as each frame's drawing would
        Host.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() throws Exception {
        MainActivity main = Host.signIn();
        navigation(main).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The chooser is started at once by the menu action, so no wait is needed before reading
        // it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.text_title_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.link_share_app), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void logOutEndsTheSessionAndShowsSignInOnAClearedTask() throws Exception {
        MainActivity main = Host.signIn();
        navigation(main).getMenu().performIdentifierAction(R.id.nav_manage, 0);
        assertToast(main, R.string.thanks_message);
        // isFinishing is already true right after the menu action returns.
        assertTrue(main.isFinishing());
        assertNull(AccessToken.getCurrentAccessToken());
        LoginActivity login = Host.follow(LoginActivity.class);
        // Exactly these two flags are expected. The cleared task means Back from the login screen
        // cannot reach the old map.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getIntent().getFlags());
        assertFalse(login.isFinishing());
        // Because the token was cleared, LoginActivity shows its button instead of going straight
        // to the map.
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonSignIn).getVisibility());
    }
}
