/*
 * Checks the home screen's navigation drawer under Robolectric. Frames are not drawn there, so
 * framesUntil advances the clock and the drawer's slide by hand until a condition holds.
 * openDrawer taps the toolbar toggle and waits for the drawer to open, and every item check starts
 * with it. Items fall into three kinds, checked in order: screens started at once while home
 * stays, outside links started as data URIs, and sections started only after the drawer closes,
 * which finish home. The back test checks the drawer close and the two-press exit window.
 */
package com.kh.app.khmersongfree.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Each drawer item opens its screen (sections once the drawer has closed); back closes the drawer, then twice to leave. */
public class DrawerTest extends AppTestBase {

    /** Robolectric draws no frames: each 16 ms, do the drawer's part of a frame (computeScroll runs its slide). */
    private static void framesUntil(DrawerLayout drawer, String what, BooleanSupplier done) {
        // Capped at 200 steps of 16 ms, about 3.2 s of clock; after that the assertion reports the
        // named condition as not reached.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll moves the drawer one step of its slide; idling the looper alone would
            // leave it part way.
            drawer.computeScroll();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static DrawerLayout openDrawer(MainActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child of the toolbar is clicked, so this relies on the drawer
            // toggle being the only one.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the drawer toggle
        }
        framesUntil(drawer, "the open drawer", () -> drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    @Test
    public void eachItemOpensItsScreen() {
        // LinkedHashMap keeps the put order, so the items are tried in a fixed order.
        Map<Integer, Class<?>> sections = new LinkedHashMap<>();
        sections.put(R.id.nav_home, MainActivity.class);
        sections.put(R.id.nav_album, ListAlbumActivity.class);
        sections.put(R.id.nav_local, LocalMusicViewPagerActivity.class);
        sections.put(R.id.nav_production, ProductionActivity.class);
        sections.put(R.id.nav_radio, RadioActivity.class);
        sections.put(R.id.nav_singer, SingerActivity.class);
        sections.put(R.id.nav_soundcloudsong, SoundCloudMusicActivity.class);
        sections.put(R.id.nav_video, VideoMainActivity.class);
        // These items start their screen at once and leave home running.
        Map<Integer, Class<?>> more = new LinkedHashMap<>();
        more.put(R.id.nav_playlist, PlaylistActivity.class);
        more.put(R.id.nav_download, DownloadedActivity.class);
        more.put(R.id.nav_request, RequestSongActivity.class);
        more.put(R.id.nav_manage, GeneralSettingActivity.class);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals(R.id.nav_home, nav.getCheckedItem().getItemId());
        for (Map.Entry<Integer, Class<?>> item : more.entrySet()) {
            DrawerLayout drawer = openDrawer(home);
            nav.getMenu().performIdentifierAction(item.getKey(), 0);
            assertEquals(item.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            framesUntil(drawer, "the closed drawer", () -> !drawer.isDrawerOpen(GravityCompat.START));
            // No second start after the close shows that the screen was started only once.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertFalse(home.isFinishing());
        }
        Map<Integer, String> links = new LinkedHashMap<>();
        links.put(R.id.nav_likepage, "https://www.facebook.com/pages/123456789012345");
        links.put(R.id.nav_rateapp, "market://details?id=com.kh.app.khmersongfree");
        for (Map.Entry<Integer, String> item : links.entrySet()) {
            openDrawer(home);
            nav.getMenu().performIdentifierAction(item.getKey(), 0);
            assertEquals(item.getValue(), shadowOf(home).getNextStartedActivity().getDataString());
        }
        // Sections run last because each one finishes home; run earlier, they would break the
        // first loop's assertFalse on isFinishing.
        for (Map.Entry<Integer, Class<?>> item : sections.entrySet()) {
            DrawerLayout drawer = openDrawer(home);
            nav.getMenu().performIdentifierAction(item.getKey(), 0);
            // Nothing starts while the drawer is still sliding shut; the section's screen starts
            // once it has closed, and home then finishes.
            assertNull(shadowOf(home).getNextStartedActivity());
            framesUntil(drawer, "the closed drawer", () -> !drawer.isDrawerOpen(GravityCompat.START));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(item.getValue().getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPressWithin3s() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = openDrawer(home);
        // The first back with the drawer open only closes it, and no exit toast appears.
        home.onBackPressed();
        framesUntil(drawer, "the closed drawer", () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        // The second back shows the exit toast and opens the window for a leaving press.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // The third press comes 3.1 s after the second, past the window, so home stays. It opens a
        // new window, and the fourth press, 2 s later, falls inside it, so home finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
