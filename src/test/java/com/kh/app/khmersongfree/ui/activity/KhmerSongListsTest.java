/*
 * Drives MainActivity under Robolectric against the test server and checks its six song tabs from
 * start to finish. Each tab's RecyclerView is reached through the ViewPager's SongPagerAdapter and
 * a recursive view search, then polled with idleUntil until its first page of 25 rows is bound.
 * The first test takes one screen through paging, pull-to-refresh, a configuration change and a
 * recreation, and counts list_new_music entries in server.calls() to show which steps went to the
 * network. The second test removes the active network and checks that no tab asks for its list.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** The home screen's six tabs list the server's songs, page by 25 on scroll and reload on pull. */
public class KhmerSongListsTest extends AppTestBase {
    /**
     * TABS and FIRST are indexed by tab position 0 to 5: the expected tab label and the expected
     * first row title, which is why tabs 0 and 1 both start with "Chet Pka 1".
     */
    private static final List<String> TABS = Arrays.asList("New", "Popular", "Old", "Remix", "Wedding", "Requested");
    private static final List<String> FIRST = Arrays.asList("Chet Pka 1", "Chet Pka 1", "Bopha Dara 2",
            "Reatrey Tonle 3", "Phnom Ktom 4", "Tonle Reatrey 5");

    /**
     * Gets the tab's fragment from the pager adapter and returns the first RecyclerView in its
     * view. If the fragment has no view yet, find receives null and returns null, so the caller
     * gets null rather than an exception.
     */
    private static RecyclerView list(MainActivity home, int tab) {
        SongPagerAdapter pages = (SongPagerAdapter) ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        return (RecyclerView) find(pages.getItem(tab).getView(), v -> v instanceof RecyclerView);
    }

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, the first
     * match in child order wins, and null means nothing matched.
     */
    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads the first attached child, which is adapter position 0 only while the list is scrolled
     * to the top.
     */
    private static String firstTitle(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.song_title)).getText().toString();
    }

    @Test
    public void tabsListServerSongsPageOnScrollAndReloadOnPull() {
        // With custom ads set to "1", the later checks expect custom_ads_view visible and
        // banner_container gone.
        server.setConfig("show_custom_ads", "1");
        Realm realm = RealmManager.getInstance(RuntimeEnvironment.getApplication()).getRealm();
        // Clearing every playlist first means the single playlist counted later can only have been
        // created by the screen's start-up.
        realm.executeTransaction(r -> r.where(Playlist.class).findAll().deleteAllFromRealm());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals("Khmer Song", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = home.findViewById(R.id.tab);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(TABS.get(i), tabs.getTabAt(i).getText().toString());
            RecyclerView list = list(home, i);
            // The wait also requires a laid-out child, because firstTitle reads getChildAt(0)
            // right after it.
            idleUntil("25 songs in tab " + i, () -> list.getAdapter().getItemCount() == 25 && list.getChildCount() > 0);
            assertEquals(FIRST.get(i), firstTitle(list));
        }
        // Checks membership only, so the order of the calls and any extra calls do not affect the
        // result.
        assertTrue(server.calls().containsAll(Arrays.asList("list_new_music", "list_popular_music", "list_old_music",
                "list_remix_music", "list_wedding_music", "list_requested_music", "show_custom_ads", "disable_full_ads")));
        idleUntil("the custom banner", () -> home.findViewById(R.id.custom_ads_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.banner_container).getVisibility());
        RealmResults<Playlist> playlists = realm.where(Playlist.class).findAll();
        assertEquals(1, playlists.size());
        assertEquals("My Playlist", playlists.get(0).getName());

        RecyclerView newSongs = list(home, 0);
        // Scrolling to 24, the last row of the first page, triggers the next load. A count of 40
        // means the second page adds 15 rows.
        newSongs.scrollToPosition(24);
        idleUntil("the second page", () -> newSongs.getAdapter().getItemCount() == 40);
        // Two calls: the first page plus the page just loaded.
        assertEquals(2, Collections.frequency(server.calls(), "list_new_music"));

        newSongs.scrollToPosition(0);
        // The SwipeRefreshLayout is the list's direct parent. Its private mListener is read by
        // reflection and called directly, as a user's pull would.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) newSongs.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The count drops back from 40 to 25, so a reload replaces the rows rather than appending
        // them.
        idleUntil("the reloaded first page", () -> newSongs.getAdapter().getItemCount() == 25);
        assertEquals(3, Collections.frequency(server.calls(), "list_new_music"));
        assertEquals("Chet Pka 1", firstTitle(newSongs));

        RuntimeEnvironment.setQualifiers("+land"); // turning the phone keeps the screen and its rows
        controller.configurationChange();
        assertSame(home, controller.get());
        assertEquals(25, list(home, 0).getAdapter().getItemCount());

        controller.recreate(); // a restored process builds each tab's fragment again with no arguments
        // The restored fragment is found through the new activity's fragment manager. The wait
        // covers both its view appearing and its list refilling to 25.
        Fragment restored = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewSongFragment).findFirst().get();
        idleUntil("the restored tab's songs", () -> restored.getView() != null
                && ((RecyclerView) find(restored.getView(), v -> v instanceof RecyclerView)).getAdapter().getItemCount() == 25);
    }

    @Test
    public void offlineTabsShowTheNoConnectionView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Marks the current length of the call log, so only the calls made by this activity are
        // checked at the end.
        int before = server.calls().size();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            RecyclerView list = list(home, i);
            // The no-connection TextView sits two levels above the list and is matched by its
            // noInternet text. isShown needs it and all its ancestors to be visible.
            View noConnection = find((View) list.getParent().getParent(), v -> v instanceof TextView
                    && home.getString(R.string.noInternet).equals(((TextView) v).getText().toString()));
            assertTrue("no-connection view of tab " + i, noConnection.isShown());
            assertEquals(0, list.getAdapter().getItemCount());
        }
        // No call ending in _music means not one of the six tabs requested its songs.
        assertTrue(server.calls().subList(before, server.calls().size()).stream().noneMatch(c -> c.endsWith("_music")));
    }
}
