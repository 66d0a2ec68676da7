/*
 * Follows a singer from the grid to its song list and into playback. The grid loads a page of 100
 * and the toolbar search filters it. A tap starts MusicListActivity, which the test builds by hand
 * from the captured intent, and a song row tap fills the shared queue. The ListViews helpers
 * supply the row counts, the text reads and the search view.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static com.kh.app.khmersongfree.ui.activity.ListViews.search;
import static com.kh.app.khmersongfree.ui.activity.ListViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.player.PlayerController;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The singer grid filters by name; a singer lists its songs under its name, and a row plays. */
public class SingersTest extends AppTestBase {

    @Test
    public void singerListsItsSongsAndARowPlays() {
        SingerActivity singers = Robolectric.buildActivity(SingerActivity.class).setup().get();
        RecyclerView grid = singers.findViewById(R.id.recycler_singer);
        idleUntil("the first page", () -> count(grid) == 100);

        search(singers).setQuery("singer 5", false);
        // The query singer 5 leaves 11 entries, with Singer 5 at row 0 and Singer 50 at row 1.
        // Waiting for more than one child makes sure row 1 is laid out before it is read.
        idleUntil("the filtered grid", () -> count(grid) == 11 && grid.getChildCount() > 1);
        assertEquals("Singer 50", text(grid.getChildAt(1), R.id.singer_name));

        grid.getChildAt(0).performClick();
        // Robolectric does not launch a started activity, so the test builds it from the captured
        // intent; its toolbar title is the tapped singer's name.
        MusicListActivity songs = Robolectric.buildActivity(MusicListActivity.class,
                shadowOf(singers).getNextStartedActivity()).setup().get();
        assertEquals("Singer 5", ((Toolbar) songs.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView rows = list(songs.findViewById(R.id.swipeRefresh));
        // The singer has 10 songs; the wait also needs three laid-out rows before row 2 is read.
        idleUntil("the singer's songs", () -> count(rows) == 10 && rows.getChildCount() > 2);
        assertEquals("Chan Kdey 29", text(rows.getChildAt(2), R.id.song_title));

        // The tap queues all 10 songs with position 2 as current, and that song plays from its
        // file on the test server.
        rows.getChildAt(2).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals(10, queue.getItemCount());
        assertEquals(2, queue.getCurrentPosition());
        assertEquals(server.songUrl("29"), queue.getCurrentItem().getMusicPath());
    }
}
