/*
 * Downloads two songs through DownloadTask and then checks DownloadedActivity's list and row
 * actions. The download helper waits for each record and spaces the downloads apart so their
 * stored times differ, which fixes the newest-first order. One test then plays the older song,
 * sets the newer song as the ringtone through the registered HostMediaStore, and deletes the newer
 * song.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.TestViews.pick;
import static com.kh.app.khmersongfree.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.HostMediaStore;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.RealmSong;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.network.DownloadTask;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.realm.RealmManager;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** DownloadedActivity lists downloads newest first; a tap plays; set ringtone; delete removes row, record and file. */
public class DownloadedSongsTest extends AppTestBase {

    /**
     * Runs a download directly, without the menu or permission screen, and returns the local path
     * of the stored record for later file checks.
     */
    private String download(Realm realm, String id, String title) throws Exception {
        SongItem song = new SongItem(new JSONObject().put("id", id).put("music_title", title).put("music_duration", "4:11")
                .put("albums", "Album " + id).put("music_path", server.songUrl(id)).put("music_type", 2));
        new DownloadTask(RuntimeEnvironment.getApplication(), song).execute();
        idleUntil("download of " + id, () -> realm.where(RealmSong.class).equalTo("music_id", id).findFirst() != null);
        Thread.sleep(5); // the next download gets a later time
        return realm.where(RealmSong.class).equalTo("music_id", id).findFirst().getMusicPath();
    }

    private static String title(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.song_title)).getText().toString();
    }

    @Test
    public void listsNewestFirstPlaysSetsRingtoneAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers HostMediaStore, which the ringtone check below queries.
        HostMediaStore mediaStore = HostMediaStore.register();
        Realm realm = RealmManager.getInstance(app).getRealm();
        // Clears every stored song so only the two downloads below are listed.
        realm.executeTransaction(r -> r.where(RealmSong.class).findAll().deleteAllFromRealm());
        String older = download(realm, "1", "Chet Pka 1");
        String newer = download(realm, "2", "Bopha Dara 2");

        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView rows = find(screen.findViewById(R.id.swipeRefresh), RecyclerView.class);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The later download comes first.
        assertEquals("Bopha Dara 2", title(rows, 0));
        assertEquals("Chet Pka 1", title(rows, 1));

        row(rows, 1).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals(2, queue.getItemCount());
        // Tapping the second row queues both songs, makes position 1 current and plays the local
        // file, not the server URL.
        assertEquals(1, queue.getCurrentPosition());
        assertEquals(older, queue.getCurrentItem().getMusicPath());

        row(rows, 0).findViewById(R.id.song_menu).performClick();
        pick(screen.getString(R.string.add_ring_tune));
        assertEquals(screen.getString(R.string.add_ring_tune_success), ShadowToast.getTextOfLatestToast());
        // The default ringtone URI must point to a media row whose data path is the newer file and
        // whose is_ringtone is 1.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        try (Cursor set = mediaStore.query(ringtone, new String[]{"_data", "is_ringtone"}, null, null, null)) {
            assertTrue(set.moveToFirst());
            assertEquals(newer, set.getString(0));
            assertEquals(1, set.getInt(1));
        }

        row(rows, 0).findViewById(R.id.song_menu).performClick();
        pick(screen.getString(R.string.delete));
        // Delete removes the row, the record and the file. The older song's row and file are
        // untouched.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Chet Pka 1", title(rows, 0));
        assertNull(realm.where(RealmSong.class).equalTo("music_id", "2").findFirst());
        assertFalse(new File(newer).exists());
        assertTrue(new File(older).exists());
    }
}
