/*
 * Walks the album grid and one album's song list against the stub server's data. The grid loads a
 * first page of 30, reloads it on refresh and adds 10 more when scrolled to its last item. A
 * search narrows it to three albums, and the first match opens ListMusicInAlbumActivity. There,
 * tapping a row queues all the album's songs, and a row's menu opens a dialog with three choices.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static com.kh.app.khmersongfree.ui.activity.ListViews.search;
import static com.kh.app.khmersongfree.ui.activity.ListViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.player.PlayerController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The album grid pages by 30, refreshes and filters by name; an album opens its songs, a row plays, its menu opens. */
public class AlbumsTest extends AppTestBase {

    @Test
    public void gridPagesFiltersAndOpensAnAlbumWhoseRowsPlay() {
        ListAlbumActivity albums = Robolectric.buildActivity(ListAlbumActivity.class).setup().get();
        RecyclerView grid = albums.findViewById(R.id.recycler_all_album);
        idleUntil("the first page", () -> count(grid) == 30);
        SwipeRefreshLayout refresh = albums.findViewById(R.id.swipeRefresh);
        // The refresh listener is read from SwipeRefreshLayout's private field and called, as a
        // swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        View spinner = albums.findViewById(R.id.progressbar); // shown until the refresh's reply is placed
        // Two list_album calls (the first load and the refresh), a hidden spinner and 30 items
        // together show that the refresh finished.
        idleUntil("the refreshed first page", () -> Collections.frequency(server.calls(), "list_album") == 2
                && spinner.getVisibility() == View.GONE && count(grid) == 30);
        // Scrolling to item 29, the last one loaded, asks for the next page. The stub supplies 10
        // more, for 40 in all.
        grid.scrollToPosition(29);
        idleUntil("the second page", () -> count(grid) == 40);

        search(albums).setQuery("chet", true);
        // Both counts are needed: the adapter must hold three items and three views must be laid
        // out before getChildAt is used.
        idleUntil("the filtered grid", () -> count(grid) == 3 && grid.getChildCount() == 3);
        assertEquals("Album 33 Chet", text(grid.getChildAt(2), R.id.album_name));

        grid.getChildAt(0).performClick();
        // The album screen is built from the intent the tap started, so it receives the album's
        // extras.
        ListMusicInAlbumActivity songs = Robolectric.buildActivity(ListMusicInAlbumActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView rows = list(songs.findViewById(R.id.swipeRefresh));
        idleUntil("the album's songs", () -> count(rows) == 3 && rows.getChildCount() == 3);
        // The toolbar shows the tapped album's name.
        assertEquals("Album 1 Chet", ((Toolbar) songs.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Angkor Soriya 41", text(rows.getChildAt(1), R.id.song_title));

        rows.getChildAt(1).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        // Tapping a row queues every song in the album, three here, with the tapped song current
        // and playing from its server URL.
        assertEquals(3, queue.getItemCount());
        assertEquals("41", queue.getCurrentItem().getSongId());
        assertEquals(server.songUrl("41"), queue.getCurrentItem().getMusicPath());

        rows.getChildAt(2).findViewById(R.id.song_menu).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, menu.isShowing());
        // The menu for the third row shows three entries.
        assertEquals(3, menu.getListView().getAdapter().getCount());
    }
}
