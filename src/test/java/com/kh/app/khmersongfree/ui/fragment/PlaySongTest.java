/*
 * Checks one play-from-list flow across three layers: the queue in the app's PlayerController, the
 * Android MediaPlayer inside MediaService, and the mini-player views of MainActivity. Expected
 * titles, album and duration come from the queue's current item, not from fixed strings. Each
 * button click is followed by deliverServiceIntents() before the queue or the player is read.
 */
package com.kh.app.khmersongfree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.services.MediaService;
import com.kh.app.khmersongfree.services.PlaybackTestBase;
import com.kh.app.khmersongfree.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A tap on a song row queues the list, MediaService plays the song's URL, the mini player follows. */
public class PlaySongTest extends PlaybackTestBase {

    @Test
    public void tapOnRowPlaysItAndMiniPlayerControlsTheQueue() {
        // Row index 1 is tapped, so the queue must stand at position 1.
        MainActivity home = playFromHome(1).get();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals(1, queue.getCurrentPosition());
        String id = queue.getCurrentItem().getSongId();
        // mediaPlayer is read by reflection from the static MediaService.player. Its Robolectric
        // shadow records the data source it was given, which must be the server URL built from the
        // song's id.
        assertEquals(DataSource.toDataSource(server.songUrl(id)),
                shadowOf((MediaPlayer) ReflectionHelpers.getField(MediaService.player, "mediaPlayer")).getDataSource());

        // Three seconds of main-looper time let the scheduled UI updates run. The progress check
        // below therefore expects more than 2900 rather than exactly 3000, leaving room for the
        // last update to trail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView title = home.findViewById(R.id.music_title);
        assertEquals(queue.getCurrentItem().getTitle(), title.getText().toString());
        assertEquals(queue.getCurrentItem().getAlbums(), ((TextView) home.findViewById(R.id.album_title)).getText().toString());
        ProgressBar progress = home.findViewById(R.id.ctrl_time_duration);
        assertEquals(duration(id), progress.getMax());
        assertEquals(true, progress.getProgress() > 2900);

        home.findViewById(R.id.ctrl_play_pause).performClick();
        deliverServiceIntents();
        assertEquals(false, MediaService.player.isPlaying());
        home.findViewById(R.id.ctrl_skip_next).performClick();
        deliverServiceIntents();
        assertEquals(2, queue.getCurrentPosition());
        assertEquals(queue.getCurrentItem().getTitle(), title.getText().toString());
        home.findViewById(R.id.ctrl_skip_prev).performClick();
        deliverServiceIntents();
        assertEquals(1, queue.getCurrentPosition());
        // Playing is true again after the earlier pause, so moving to the previous item restarts
        // playback.
        assertEquals(true, MediaService.player.isPlaying());
    }
}
