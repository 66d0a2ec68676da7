/*
 * Runs the song menu end to end on the home screen against the stub server. It clears any earlier
 * Road trip playlist and waits for the new-songs list. It then checks the menu entries, creating a
 * playlist through the picker, adding a song to that existing playlist, the video intent, and the
 * album screen. Playlist contents are read back from Realm, so the stored order of added songs is
 * checked too.
 */
package com.kh.app.khmersongfree.dialogs;

import static com.kh.app.khmersongfree.TestViews.confirm;
import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.TestViews.latestDialog;
import static com.kh.app.khmersongfree.TestViews.pick;
import static com.kh.app.khmersongfree.TestViews.row;
import static com.kh.app.khmersongfree.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.entity.PlaylistSong;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.ui.activity.ListMusicInAlbumActivity;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A song row's menu icon opens SongMenuDialog: add to a new or an existing playlist, view video, go to album. */
public class SongMenuTest extends AppTestBase {
    private MainActivity home;

    /**
     * row lays the list out first, so the menu icon exists and can be clicked.
     */
    private void openMenu(RecyclerView songs, int position) {
        row(songs, position).findViewById(R.id.song_menu).performClick();
    }

    private List<String> entries() {
        ListView list = latestDialog().getListView();
        List<String> labels = new ArrayList<>();
        // Reads each entry's first text in adapter order, so the assertions also check entry
        // order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add(text(list.getAdapter().getView(i, null, list)));
        return labels;
    }

    private static List<String> songIds(String playlistName) {
        // Called only after the test has obtained the manager with the activity.
        Realm realm = RealmManager.getInstance(null).getRealm();
        List<String> ids = new ArrayList<>();
        // findFirst gives null when no playlist has the name, and the call on it then throws.
        for (PlaylistSong song : realm.where(Playlist.class).equalTo("name", playlistName).findFirst().getSongs()) ids.add(song.getId());
        return ids;
    }

    @Test
    public void menuAddsToNewAndExistingPlaylistsOpensVideoAndAlbum() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Realm realm = RealmManager.getInstance(home).getRealm();
        // Deleting first keeps the test from seeing a Road trip playlist left in the same Realm by
        // an earlier run.
        realm.executeTransaction(r -> r.where(Playlist.class).equalTo("name", "Road trip").findAll().deleteAllFromRealm());
        // Takes the first RecyclerView inside the NewSongFragment that MainActivity attaches.
        RecyclerView songs = find(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewSongFragment).findFirst().get().getView(), RecyclerView.class);
        // Waits for at least three rows, because position 2 is used below.
        idleUntil("the new songs", () -> songs.getAdapter().getItemCount() > 2);

        openMenu(songs, 2); // "Reatrey Tonle 3" of album 3, with video vid0003
        // With a video, the menu shows four entries, with view video third.
        assertEquals(Arrays.asList(home.getString(R.string.download_song), home.getString(R.string.addto_playlist),
                home.getString(R.string.view_video), home.getString(R.string.title_go_album)), entries());
        pick(home.getString(R.string.addto_playlist));
        AlertDialog picker = latestDialog();
        picker.findViewById(R.id.btn_create_playlist).performClick();
        latestDialog().onBackPressed(); // the name dialog closed without its buttons opens again
        picker.findViewById(R.id.btn_create_playlist).performClick();
        // The second tap must open a fresh name dialog after the first was dismissed.
        assertTrue(latestDialog().isShowing());
        ((EditText) latestDialog().findViewById(R.id.add_playlist)).setText("Road trip");
        // OK with a name creates the playlist holding this song and also closes the picker
        // underneath.
        confirm();
        assertFalse(picker.isShowing());
        assertEquals(home.getString(R.string.create_playlist_success), ShadowToast.getTextOfLatestToast());
        // The new playlist holds only the song whose menu opened it, id 3.
        assertEquals(Arrays.asList("3"), songIds("Road trip"));

        openMenu(songs, 0); // "Chet Pka 1": no video, so no video entry
        assertEquals(Arrays.asList(home.getString(R.string.download_song), home.getString(R.string.addto_playlist),
                home.getString(R.string.title_go_album)), entries());
        pick(home.getString(R.string.addto_playlist));
        // Existing playlists appear in the picker's own list view, so pick is given that list
        // directly.
        pick((ListView) latestDialog().findViewById(R.id.listview_playlist), "Road trip");
        // Adding appends, so song 1 follows 3.
        assertEquals(Arrays.asList("3", "1"), songIds("Road trip"));

        openMenu(songs, 2);
        pick(home.getString(R.string.view_video));
        // The video opens through a vnd.youtube URI built from the song's video id.
        assertEquals("vnd.youtube:vid0003", shadowOf(home).getNextStartedActivity().getDataString());

        openMenu(songs, 2);
        pick(home.getString(R.string.title_go_album));
        // The album entry starts ListMusicInAlbumActivity. The test builds that activity from the
        // intent, because Robolectric does not.
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(ListMusicInAlbumActivity.class.getName(), album.getComponent().getClassName());
        ListMusicInAlbumActivity albumScreen = Robolectric.buildActivity(ListMusicInAlbumActivity.class, album).setup().get();
        RecyclerView albumSongs = find(albumScreen.findViewById(R.id.swipeRefresh), RecyclerView.class);
        // The adapter may not exist yet, hence the null check before counting the album's three
        // songs.
        idleUntil("the album's songs", () -> albumSongs.getAdapter() != null && albumSongs.getAdapter().getItemCount() == 3);
        assertEquals("Album 3 Reatrey", ((androidx.appcompat.widget.Toolbar) albumScreen.findViewById(R.id.toolbar)).getTitle().toString());
        // Row 1 is the album's second song, which shows the list holds the album and not the home
        // list.
        assertEquals("Kdey Chan 43", ((android.widget.TextView) row(albumSongs, 1).findViewById(R.id.song_title)).getText().toString());
    }
}
