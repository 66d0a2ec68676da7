/*
 * Drives the search screen end to end against the test server. It opens the screen with the Khmer
 * music filter item checked and types a query. It waits for paged results as the list scrolls,
 * taps a row and checks the shared player queue, then switches the menu filter to SoundCloud and
 * repeats. The two static helpers are shared with other tests: find locates the first view of a
 * type in a tree, and title reads a laid-out row's song title. Rows must be on screen before title
 * or a click can reach them, so every scroll back to the top is followed by a wait.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.player.PlayerController;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The search screen finds songs on the app's server or SoundCloud tracks; the menu switches the filter; a row plays. */
public class SearchMusicTest extends AppTestBase {

    /**
     * Depth-first search that checks the root itself before its children and returns the first
     * match in child order. Views that are not groups end the descent, and null comes back when no
     * view in the tree has the type.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the song_title text of the row at an adapter position. The layout manager only returns
     * views that are laid out, so an off-screen row makes this throw a NullPointerException
     * instead of returning a value.
     */
    public static String title(RecyclerView list, int row) {
        return ((android.widget.TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.song_title)).getText().toString();
    }

    @Test
    public void findsSongsOnTheServerThenSoundCloudTracksAndPlaysARow() {
        // The extras preselect the filter; the check on the menu below proves the activity honours
        // filterItemCheckedId.
        Intent intent = new Intent(MyApp.Companion.getInstance(), SearchMusicActivity.class)
                .putExtra("filterId", 0).putExtra("filterItemCheckedId", R.id.menu_filter_khmer_music);
        SearchMusicActivity activity = Robolectric.buildActivity(SearchMusicActivity.class, intent).setup().get();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // The toolbar menu is inflated after setup, so the test waits for the search item before
        // reading any menu item.
        idleUntil("the menu", () -> bar.getMenu().findItem(R.id.action_search) != null);
        Menu menu = bar.getMenu();
        assertTrue(menu.findItem(R.id.menu_filter_khmer_music).isChecked());
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);

        // Submit is false, so the results below must come from the typed text alone.
        search.setQuery("an", false); // 35 songs match
        // Results arrive in pages of 25. The first request fills 25 rows, and scrolling to the
        // last of them (24) loads the remaining 10, for 35. Scrolling to row 34 then sends a third
        // request that returns nothing, so three search_music calls are expected in all.
        idleUntil("server results", () -> list.getAdapter().getItemCount() == 25);
        assertTrue(server.calls().contains("search_music"));
        list.scrollToPosition(24);
        idleUntil("the next page", () -> list.getAdapter().getItemCount() == 35);
        list.scrollToPosition(34); // the end: one more request, which finds nothing
        // The row count stays at 35, so counting calls is the only sign that the empty page was
        // requested.
        idleUntil("the empty last page", () -> server.calls().stream().filter("search_music"::equals).count() == 3);
        list.scrollToPosition(0);
        // The list must redraw after the scroll back, because title and the click both need row 2
        // laid out.
        idleUntil("the first rows", () -> list.getLayoutManager().findViewByPosition(2) != null);
        assertTrue(title(list, 2).toLowerCase().contains("an"));

        // Tapping a row hands the whole result list to the shared queue: all 35 rows, with the
        // tapped row's index as the current position.
        list.getLayoutManager().findViewByPosition(2).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals(35, queue.getItemCount());
        assertEquals(2, queue.getCurrentPosition());
        assertEquals(title(list, 2), queue.getCurrentItem().getTitle());

        // Running the menu action checks the SoundCloud item; the next query then loads tracks,
        // and unstreamable entries are left out of the list.
        menu.performIdentifierAction(R.id.menu_filter_sound_cloud, 0);
        assertTrue(menu.findItem(R.id.menu_filter_sound_cloud).isChecked());
        search.setQuery("Korea", false);
        idleUntil("SoundCloud tracks", () -> list.getAdapter().getItemCount() == 24); // 25 a page, track 7 not streamable
        list.scrollToPosition(23); // a new query pages again
        // Paging continues for the new query: scrolling to the last row, 23, adds the next page
        // and takes the count from 24 to 29.
        idleUntil("the next tracks page", () -> list.getAdapter().getItemCount() == 29);
        list.scrollToPosition(0);
        idleUntil("the first row", () -> list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Korea track 1", title(list, 0));
        list.getLayoutManager().findViewByPosition(0).performClick();
        SongItem playing = queue.getCurrentItem();
        assertEquals("Korea track 1", playing.getTitle());
        // A SoundCloud row plays from a stream URL, not from a file on the app's server. The URL
        // is built from the SoundCloud base, the track's stream path and the app token as
        // consumer_key.
        assertEquals(server.soundCloudBase() + "stream/1031?consumer_key=" + MyApp.Companion.getInstance().getToken(), playing.getMusicPath());
    }
}
