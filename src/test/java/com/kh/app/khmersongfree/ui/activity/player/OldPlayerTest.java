/*
 * Checks the older MusicPlayerActivity against the shared queue after playback starts at index 1.
 * It must be declared so that an explicit intent resolves, show the current song's title, album,
 * cover and times, and request the small-ads flag from the server. The next button then advances
 * the queue once the service intents are delivered. The download menu item opens a dialog whose
 * last entry leads to the album.
 */
package com.kh.app.khmersongfree.ui.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.TestViews;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.services.PlaybackTestBase;
import com.valsazo.playerview.MusicPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** MusicPlayerActivity, opened by an explicit intent, shows and drives the current song. */
public class OldPlayerTest extends PlaybackTestBase {

    @Test
    public void explicitIntentShowsCurrentSongWithControlsAndMenu() {
        playFromHome(1);
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class);
        // resolveActivity returns null unless the manifest declares the activity, so this checks
        // that the explicit intent can reach it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        // One second of clock lets the screen bind the current song and start loading its cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The activity title holds the one-based position over the queue size.
        assertEquals("2/" + queue.getItemCount(), player.getTitle().toString());
        assertEquals(queue.getCurrentItem().getTitle(), ((TextView) player.findViewById(R.id.music_title)).getText().toString());
        assertEquals(queue.getCurrentItem().getAlbums(), ((TextView) player.findViewById(R.id.album_title)).getText().toString());
        MusicPlayerView cover = player.findViewById(R.id.audio_player_view);
        assertEquals(View.VISIBLE, cover.getVisibility());
        idleUntil("the cover", () -> cover.getDrawable() != null);
        // Both times go through the activity's own formatTime, so only the values fed to it are
        // checked: the queue's position and the song's duration.
        assertEquals(MusicPlayerActivity.formatTime(queue.getCurrentProgress().getPosition()),
                ((TextView) player.findViewById(R.id.audio_player_position)).getText().toString());
        assertEquals(MusicPlayerActivity.formatTime(duration(queue.getCurrentItem().getSongId())),
                ((TextView) player.findViewById(R.id.audio_player_duration)).getText().toString());
        assertTrue(server.calls().contains("disable_small_ads_at_player"));

        player.findViewById(R.id.audio_player_next).performClick();
        // Next is routed through the media service, so the title changes to 3/ only after its
        // intent is delivered.
        deliverServiceIntents();
        assertEquals("3/" + queue.getItemCount(), player.getTitle().toString());
        assertEquals(queue.getCurrentItem().getTitle(), ((TextView) player.findViewById(R.id.music_title)).getText().toString());

        shadowOf(player).clickMenuItem(R.id.action_download_audio);
        android.widget.ListAdapter menu = TestViews.latestDialog().getListView().getAdapter();
        // The dialog opened by the download item ends with the go-to-album entry.
        assertEquals(player.getString(R.string.title_go_album), menu.getItem(menu.getCount() - 1));
    }
}
