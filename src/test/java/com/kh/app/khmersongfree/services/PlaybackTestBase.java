package com.kh.app.khmersongfree.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.TestViews;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;
import com.kh.app.khmersongfree.utils.CommonUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of playback: Android would start MediaService and hand it each intent the
 * playlist manager sends; here the intents that startService recorded are handed on.
 */
public abstract class PlaybackTestBase extends AppTestBase {
    protected ServiceController<MediaService> service;
    private int startId;

    @Before
    public void resetPlayerState() {
        MediaService.repeatAll = MediaService.repeatOne = MediaService.shuffle = false;
        MediaService.player = null;
        CommonUtils.songs = null;
        for (int id = 1; id <= 30; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.songUrl(String.valueOf(id))),
                    new ShadowMediaPlayer.MediaInfo(180000 + id * 1000, 0));
        }
    }

    /** Opens the home screen and taps row `row` of its first tab (new songs). */
    protected ActivityController<MainActivity> playFromHome(int row) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = TestViews.find(home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewSongFragment).findFirst().get().getView(), RecyclerView.class);
        idleUntil("the new songs", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > row);
        TestViews.row(rows, row).performClick();
        deliverServiceIntents();
        return home;
    }

    /** Hands each intent sent to the service since the last call to MediaService, then idles. */
    protected void deliverServiceIntents() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().equals(MediaService.class.getName())) continue;
            if (service == null) {
                service = Robolectric.buildService(MediaService.class, intent).create();
            } else {
                service.withIntent(intent);
            }
            service.startCommand(0, ++startId);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
