/*
 * Runs the song menu's "Download" choice end to end against the test server and then checks every
 * result it leaves behind. The first test starts with no stored record for song 3, passes through
 * the storage permission screen, and then checks the stored RealmSong, the file's bytes, the
 * toast, the finished notification and the server's download count. It then asks again and checks
 * that the second request is refused without adding a record. The second test runs DownloadTask
 * directly with a title that cannot become a file name and expects an error toast and no record.
 */
package com.kh.app.khmersongfree.network;

import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.TestViews.pick;
import static com.kh.app.khmersongfree.TestViews.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.RealmSong;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** "Download" in a song's menu writes the file under Music/Khmersongfree, stores one RealmSong, notifies, reports it. */
public class DownloadTaskTest extends AppTestBase {

    @Test
    public void downloadStoresFileAndRecordOnceNotifiesAndReports() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Realm realm = RealmManager.getInstance(home).getRealm();
        // Removes any record of song 3 left from an earlier run; with one present, the menu would
        // answer with the "already downloaded" toast that the last lines of this test expect.
        realm.executeTransaction(r -> r.where(RealmSong.class).equalTo("music_id", "3").findAll().deleteAllFromRealm());
        RecyclerView songs = find(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewSongFragment).findFirst().get().getView(), RecyclerView.class);
        // Rows load from the server asynchronously, so this waits until row 2 exists before
        // tapping its menu.
        idleUntil("the new songs", () -> songs.getAdapter().getItemCount() > 2);

        row(songs, 2).findViewById(R.id.song_menu).performClick(); // "Reatrey Tonle 3"
        pick(home.getString(R.string.download_song));
        Intent ask = shadowOf(home).getNextStartedActivity(); // no storage permission yet: Dexter's own screen asks
        // Asserting that the intent resolves proves the manifest declares the permission screen,
        // so it can really be shown.
        assertNotNull(home.getPackageManager().resolveActivity(ask, 0));
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // The request the screen made on creation gives the exact permissions and request code to
        // answer with.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Grants are recorded on the application shadow first, so checks made after the result
        // also see the permissions as held.
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download finishes off the main thread, so this polls until the record appears
        // instead of asserting at once.
        idleUntil("the stored song", () -> realm.where(RealmSong.class).equalTo("music_id", "3").findFirst() != null);
        RealmSong stored = realm.where(RealmSong.class).equalTo("music_id", "3").findFirst();
        assertEquals("Reatrey Tonle 3", stored.getMusicTitle());
        // The path is passed as the failure message, so a wrong location shows the actual path.
        assertTrue(stored.getMusicPath(), stored.getMusicPath().endsWith("/Music/Khmersongfree/Reatrey Tonle 3.mp3"));
        try (InputStream served = new URL(server.songUrl("3")).openStream()) {
            // Comparing every byte the server serves with the written file proves the whole body
            // was saved unaltered, not just created.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(stored.getMusicPath()).toPath()));
        }
        // The toast is the song title, a space, and the getsavefile string.
        assertEquals("Reatrey Tonle 3 " + home.getString(R.string.getsavefile), ShadowToast.getTextOfLatestToast());

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished notification is picked by its title among all posted ones, so other
        // notifications don't affect the match.
        Notification done = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Reatrey Tonle 3".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
        assertEquals("100% complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The content intent reopens MainActivity with DOWNLOAD_MANAGER set to true.
        assertTrue(open.getBooleanExtra("DOWNLOAD_MANAGER", false));
        // The report to the server can arrive after the local results, so the count is polled
        // until it reaches exactly 1.
        idleUntil("the reported download", () -> server.downloads("3") == 1);

        row(songs, 2).findViewById(R.id.song_menu).performClick();
        pick(home.getString(R.string.download_song));
        // Permission is now held, so the second request is checked right away and refused with the
        // getfilealready toast.
        assertEquals(home.getString(R.string.getfilealready), ShadowToast.getTextOfLatestToast());
        // The count still being 1 shows that a repeated download stores no duplicate record.
        assertEquals(1, realm.where(RealmSong.class).equalTo("music_id", "3").findAll().size());
    }

    @Test
    public void aFileThatCannotBeWrittenIsReportedAsAnErrorAndNotStored() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SongItem song = new SongItem(new JSONObject().put("id", "900").put("music_title", "AC/DC Live")
                .put("music_path", server.songUrl("3"))); // the slash names a folder that does not exist
        // Calling execute directly skips the menu and the permission screen and goes straight to
        // the write that fails.
        new DownloadTask(home.getApplicationContext(), song).execute();
        String error = "Sorry " + home.getString(R.string.downloadError);
        // String.valueOf turns a missing toast into "null" instead of throwing, so polling simply
        // keeps waiting.
        idleUntil("the error", () -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A failed write must leave no record under id 900.
        assertNull(RealmManager.getInstance(home).getRealm().where(RealmSong.class).equalTo("music_id", "900").findFirst());
    }
}
