/*
 * Starts playback at queue index 1 from the home screen through PlaybackTestBase, then opens the
 * full player from the mini player. It checks the player against the shared queue: header, titles,
 * seek range, times, repeat and shuffle state, the queue sheet and the more-options menu. Changes
 * driven by the media service only show after deliverServiceIntents hands it the queued intents,
 * so each tap routed through the service is followed by that call. The server's view count is read
 * before opening, so the single increment can be checked.
 */
package com.kh.app.khmersongfree.ui.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.TestViews;
import com.kh.app.khmersongfree.databinding.SongItemBinding;
import com.kh.app.khmersongfree.dialogs.SongListBottomSheet;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.services.MediaService;
import com.kh.app.khmersongfree.services.PlaybackTestBase;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.utils.ColorExtensionsKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The mini player opens ModernPlayerActivity, which shows and drives the playing queue. */
public class FullPlayerTest extends PlaybackTestBase {

    private static String text(ModernPlayerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void miniPlayerOpensFullPlayerWithSongQueueAndMenu() {
        MainActivity home = playFromHome(1).get();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        String id = queue.getCurrentItem().getSongId();
        int views = server.views(id);
        ModernPlayerActivity player = openFullPlayer(home);
        // Two seconds of clock let the progress reach 00:02 and let the player finish binding the
        // current song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The status bar takes the accent colour darkened by the app's darken extension.
        assertEquals(ColorExtensionsKt.darken(ContextCompat.getColor(player, R.color.colorAccent)), player.getWindow().getStatusBarColor());
        // The header is the one-based position over the queue size, so index 1 shows 2/ and the
        // count.
        assertEquals("2/" + queue.getItemCount(), text(player, R.id.tv_title_total_song));
        assertEquals(queue.getCurrentItem().getTitle(), text(player, R.id.music_title));
        assertEquals(queue.getCurrentItem().getAlbums(), text(player, R.id.album_title));
        assertEquals(View.VISIBLE, player.findViewById(R.id.song_cover).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.iv_song_cover_local).getVisibility());
        assertEquals(duration(id), ((android.widget.SeekBar) player.findViewById(R.id.audio_player_seek)).getMax());
        // On the test server a song lasts three minutes plus its id in seconds, so id 7 shows
        // 03:07.
        assertEquals(String.format("03:%02d", Integer.parseInt(id)), text(player, R.id.audio_player_duration));
        assertEquals("00:02", text(player, R.id.audio_player_position));
        // Opening the player reports one view to the server, and the report arrives
        // asynchronously.
        idleUntil("the view count", () -> server.views(id) == views + 1);

        // Each tap moves repeat through three states: repeat all, then repeat one, then off. The
        // flags are static fields on MediaService.
        View repeat = player.findViewById(R.id.audio_player_repeat);
        repeat.performClick();
        assertTrue(MediaService.repeatAll);
        repeat.performClick();
        assertTrue(MediaService.repeatOne && !MediaService.repeatAll);
        repeat.performClick();
        assertFalse(MediaService.repeatOne || MediaService.repeatAll);
        player.findViewById(R.id.audio_player_shuffle).performClick();
        // Shuffle goes through the service, so the flag is only set once the pending intents are
        // delivered.
        deliverServiceIntents();
        assertTrue(MediaService.shuffle);

        player.findViewById(R.id.action_iv_current_list).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof SongListBottomSheet);
        // Idling lets the sheet's list bind its rows before row 4 is read through its data
        // binding.
        shadowOf(Looper.getMainLooper()).idle();
        View sheetRow = TestViews.row(TestViews.find(sheet.getWindow().getDecorView(), RecyclerView.class), 4);
        SongItemBinding shown = DataBindingUtil.getBinding(sheetRow);
        assertEquals(queue.getItem(4).getTitle(), shown.titleView.getText().toString());
        assertEquals(queue.getItem(4).getAlbums(), shown.artistView.getText().toString());
        assertEquals(queue.getItem(4).getDuration(), shown.durationView.getText().toString());
        // Tapping a sheet row plays that queue index, closes the sheet and moves the header to 5/.
        sheetRow.performClick();
        deliverServiceIntents();
        assertFalse(sheet.isShowing());
        assertEquals(4, queue.getCurrentPosition());
        assertEquals(queue.getCurrentItem().getTitle(), text(player, R.id.music_title));
        assertEquals("5/" + queue.getItemCount(), text(player, R.id.tv_title_total_song));

        player.findViewById(R.id.btn_more_option).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The more-options dialog lists the download entry first.
        assertEquals(player.getString(R.string.download_song), menu.getListView().getAdapter().getItem(0));
    }
}
