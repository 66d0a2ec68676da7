/*
 * Gives playback tests a MediaService fed the way Android would feed it, plus shared steps for
 * starting a song from the home screen and opening the full player. Before each test it resets the
 * service's static player state and registers a duration for every song URL on the stub server.
 * Each step that can start the service ends with deliverServiceIntents, which drains the intents
 * startService recorded, creates or recreates the service as needed and passes each intent through
 * startCommand. Tests read and replace the service field, for example destroying it and setting it
 * to null.
 */
package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.TestViews;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;
import com.kh.app.khmersongfree.utils.CommonUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of playback: Android would start MediaService and hand it each intent the
 * playlist manager sends; here the intents that startService recorded are handed on.
 */
public abstract class PlaybackTestBase extends AppTestBase {
    /**
     * Null until the first MediaService intent arrives, and again after a test or a self-stop
     * destroys the service.
     */
    protected ServiceController<MediaService> service;
    /**
     * Increases by one on each delivery, so every startCommand gets a new start id as it would on
     * a device.
     */
    private int startId;

    @Before
    public void resetPlayerState() {
        // These fields are static and would otherwise carry one test's repeat, shuffle, player and
        // song list into the next.
        MediaService.repeatAll = MediaService.repeatOne = MediaService.shuffle = false;
        MediaService.player = null;
        CommonUtils.songs = null;
        // Each of the stub server's 120 song files lasts 3 minutes and as many seconds as its id.
        for (int id = 1; id <= 120; id++) {
            // Each URL gets its duration and a zero preparation delay, so the shadow player can
            // prepare it at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.songUrl(String.valueOf(id))),
                    new ShadowMediaPlayer.MediaInfo(duration(String.valueOf(id)), 0));
        }
    }

    protected static int duration(String songId) {
        // For example, id 3 gives 180000 + 3000 = 183000 ms, which is 3:03.
        return 180000 + Integer.parseInt(songId) * 1000;
    }

    /** Opens the home screen and taps row `row` of its first tab (new songs). */
    protected ActivityController<MainActivity> playFromHome(int row) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tapRow(home.get(), row);
        return home;
    }

    protected void tapRow(MainActivity home, int row) {
        RecyclerView rows = TestViews.find(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewSongFragment).findFirst().get().getView(), RecyclerView.class);
        // Rows arrive asynchronously; the adapter must exist and hold more than row items before
        // row can be tapped.
        idleUntil("the new songs", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > row);
        TestViews.row(rows, row).performClick();
        // The tap leads to intents sent to MediaService, which are delivered here so playback
        // actually starts.
        deliverServiceIntents();
    }

    /** Taps the mini player and opens the screen it asks for (ModernPlayerActivity). */
    protected ModernPlayerActivity openFullPlayer(MainActivity home) {
        home.findViewById(R.id.controller_container).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ModernPlayerActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ModernPlayerActivity.class, open).setup().get();
    }

    /** Hands each intent sent to the service since the last call to MediaService, then idles. */
    protected void deliverServiceIntents() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents for other services are consumed and dropped.
            if (!intent.getComponent().getClassName().equals(MediaService.class.getName())) continue;
            // A service that called stopSelf is destroyed so that the next intent starts a fresh
            // instance, as on a device.
            if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy(); // a stopped service is gone; the next intent creates a new one
                service = null;
            }
            if (service == null) {
                service = Robolectric.buildService(MediaService.class, intent).create();
            } else {
                // withIntent replaces the controller's intent, so the startCommand below receives
                // this intent.
                service.withIntent(intent);
            }
            service.startCommand(0, ++startId);
        }
        // Idling afterwards runs anything the service posted while it handled the intents.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
