/*
 * Creates, renames and deletes a playlist through dialogs on two screens, PlaylistActivity and the
 * global version's Playlist tab, checking both the list rows and the stored Realm records. The
 * helpers take a root view, so the same steps run on either screen. The first test also adds two
 * songs through Realm, opens PlaylistDetailActivity from the row, plays one song and deletes
 * another. Each test starts with every playlist removed, so position 0 and counts of 1 are exact.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.TestViews.confirm;
import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.TestViews.latestDialog;
import static com.kh.app.khmersongfree.TestViews.pick;
import static com.kh.app.khmersongfree.TestViews.row;
import static com.kh.app.khmersongfree.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.entity.PlaylistSong;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.versionglobal.MainVersionGlobalActivity;
import com.kh.app.khmersongfree.versionglobal.hotsong.PlaylistFragment;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Playlists are created, renamed and deleted in PlaylistActivity and the global Playlist tab; a playlist's songs play and are removed. */
public class PlaylistsTest extends AppTestBase {
    /**
     * The row menus' item labels, matched as exact text by pick.
     */
    private static final String DELETE = "\u179b\u17bb\u1794\u1785\u17c4\u179b", RENAME = "\u1780\u17c2\u1794\u17d2\u179a\u17c2";

    /**
     * Returns the app's Realm after deleting every playlist, so each test starts from an empty
     * list.
     */
    private static Realm realm() {
        Realm realm = RealmManager.getInstance(RuntimeEnvironment.getApplication()).getRealm();
        realm.executeTransaction(r -> r.where(Playlist.class).findAll().deleteAllFromRealm());
        return realm;
    }

    /**
     * A linear search over the rows' text. -1 means no row has that name, which delete uses to
     * show a row is gone.
     */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i)))) return i;
        }
        return -1;
    }

    /**
     * Serves both the create and the rename dialog, which share the add_playlist field. It fills
     * the field of the latest dialog and confirms it.
     */
    private static void type(String text) {
        EditText field = latestDialog().findViewById(R.id.add_playlist);
        field.setText(text);
        confirm();
    }

    /** Creates "Mix" with the screen's button, renames it "Evening" with its row's menu; returns the stored playlist. */
    private static Playlist createAndRename(Realm realm, View screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_playlist);
        screen.findViewById(R.id.fab).performClick();
        type("Mix");
        assertEquals(0, position(list, "Mix"));
        row(list, 0).findViewById(R.id.overflow_icon).performClick();
        pick(RENAME);
        // The rename dialog opens pre-filled with the current name.
        assertEquals("Mix", ((EditText) latestDialog().findViewById(R.id.add_playlist)).getText().toString());
        type("Evening");
        assertEquals(0, position(list, "Evening"));
        // A count of 1 shows that renaming replaced the row instead of adding one.
        assertEquals(1, list.getAdapter().getItemCount());
        // Returns the stored playlist found by its new name.
        return realm.where(Playlist.class).equalTo("name", "Evening").findFirst();
    }

    private static void delete(Realm realm, View screen, Playlist playlist) {
        RecyclerView list = screen.findViewById(R.id.recycler_playlist);
        row(list, position(list, playlist.getName())).findViewById(R.id.overflow_icon).performClick();
        pick(DELETE);
        assertEquals(-1, position(list, playlist.getName()));
        // The playlist must also be gone from Realm, not just from the list.
        assertNull(realm.where(Playlist.class).equalTo("id", playlist.getId()).findFirst());
    }

    /**
     * Builds an unmanaged PlaylistSong whose music path is the test server's file URL for that id.
     */
    private static PlaylistSong song(String id, String title) {
        PlaylistSong song = new PlaylistSong();
        song.setSongId(id);
        song.setTitle(title);
        song.setMusicPath(server.songUrl(id));
        return song;
    }

    @Test
    public void playlistScreenEditsPlaylistsAndDetailPlaysAndRemovesSongs() {
        Realm realm = realm();
        Activity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        View content = screen.findViewById(android.R.id.content);
        Playlist evening = createAndRename(realm, content);
        // Songs are added to the managed playlist inside a transaction, bypassing the UI, so the
        // detail screen must read them from Realm.
        realm.executeTransaction(r -> {
            evening.getSongs().add(song("1", "Chet Pka 1"));
            evening.getSongs().add(song("2", "Bopha Dara 2"));
        });

        row(content.findViewById(R.id.recycler_playlist), 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        PlaylistDetailActivity detail = Robolectric.buildActivity(PlaylistDetailActivity.class, open).setup().get();
        assertEquals("Evening", detail.getTitle().toString());
        RecyclerView songs = find(detail.findViewById(android.R.id.content), RecyclerView.class);
        assertEquals(2, songs.getAdapter().getItemCount());
        // Tapping row 1 leaves the queue at position 1, playing song "2"'s URL.
        row(songs, 1).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals(1, queue.getCurrentPosition());
        assertEquals(server.songUrl("2"), queue.getCurrentItem().getMusicPath());

        // Deleting row 0 removes song "1". The list, the Realm query and the live evening object
        // must all keep only "2".
        row(songs, 0).findViewById(R.id.song_menu).performClick();
        pick(detail.getString(R.string.delete));
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals("Bopha Dara 2", ((android.widget.TextView) row(songs, 0).findViewById(R.id.song_title)).getText().toString());
        assertEquals(1, realm.where(Playlist.class).equalTo("id", evening.getId()).findFirst().getSongs().size());
        assertEquals("2", evening.getSongs().get(0).getId());

        delete(realm, content, evening);
    }

    @Test
    public void globalPlaylistTabCreatesRenamesAndDeletes() {
        Realm realm = realm();
        MainVersionGlobalActivity global = Robolectric.buildActivity(MainVersionGlobalActivity.class).setup().get();
        ((TabLayout) global.findViewById(R.id.main_bottom_tab)).getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = global.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlaylistFragment).findFirst().get().getView();
        delete(realm, tab, createAndRename(realm, tab));
    }
}
