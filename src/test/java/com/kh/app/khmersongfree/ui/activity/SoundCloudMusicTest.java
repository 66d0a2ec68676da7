/*
 * Exercises the three SoundCloud tabs. Each tab's list is found through the pager adapter and must
 * show the first page without the unstreamable track. The English list is then paged, reloaded by
 * calling the pull-to-refresh listener, and reloaded against a failing base to check that the
 * spinner hides. A Korea row is played, and the screen is rotated and then recreated. The
 * recreated toolbar's search item must open the search screen with the SoundCloud filter checked.
 * The base URL is a system property, so the test sets it back after the failing reload.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.ui.activity.SearchMusicTest.find;
import static com.kh.app.khmersongfree.ui.activity.SearchMusicTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** English / Korea / Thai tabs list streamable SoundCloud tracks, page on scroll, reload on pull; a row plays. */
public class SoundCloudMusicTest extends AppTestBase {

    @Test
    public void tabsListTracksPageReloadAndPlay() {
        ActivityController<SoundCloudMusicActivity> controller = Robolectric.buildActivity(SoundCloudMusicActivity.class).setup();
        SoundCloudMusicActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Tab order is English, Korea, Thai; the track names on the test server start with these
        // words, as in Love track 1.
        String[] names = {"Love", "Korea", "Thai"};
        int[] titles = {R.string.title_sound_cloud_english_song, R.string.title_sound_cloud_korea_song, R.string.title_sound_cloud_thai_song};
        RecyclerView[] lists = new RecyclerView[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            // getItem gives the tab's fragment, and its view holds the list; the lists are kept
            // for the later steps.
            RecyclerView list = lists[i] = find(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), RecyclerView.class);
            idleUntil(names[i] + " tracks", () -> list.getAdapter().getItemCount() == 24); // 25 a page, track 7 not streamable
            assertEquals(names[i] + " track 1", title(list, 0));
        }
        RecyclerView english = lists[0];
        english.scrollToPosition(23);
        // Scrolling to the last loaded row, 23, requests the next page, and the count goes from 24
        // to 29.
        idleUntil("the next page", () -> english.getAdapter().getItemCount() == 29);
        // The list's parent is the pull-to-refresh layout. Its listener is read by reflection
        // because SwipeRefreshLayout offers no public getter for it, and calling it directly
        // replaces the pull gesture.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) english.getParent();
        // The call count before the reload marks the index where the reload's first call will be
        // logged.
        int calls = server.calls().size();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // A reload drops the second page and returns to the first 24 rows, and its first server
        // call is a tracks request.
        idleUntil("the reload", () -> english.getAdapter().getItemCount() == 24);
        assertEquals("tracks", server.calls().get(calls));
        // Even when the reload fails, the spinner beside the pull layout must end GONE.
        System.setProperty("khmersong.soundcloud.base", server.apiBase().replace("/api/", "/gone/")); // a failing reload
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        ProgressBar spinner = find((View) pull.getParent(), ProgressBar.class);
        idleUntil("the spinner to go after the error", () -> spinner.getVisibility() == View.GONE);
        // Restored at once, since the later requests in this test read this property.
        System.setProperty("khmersong.soundcloud.base", server.soundCloudBase());

        tabs.getTabAt(1).select();
        // Selecting the tab moves the pager; the wait needs row 1 of the Korea list laid out
        // before the tap.
        idleUntil("the Korea page", () -> pager.getCurrentItem() == 1 && lists[1].getLayoutManager().findViewByPosition(1) != null);
        lists[1].getLayoutManager().findViewByPosition(1).performClick();
        SongItem playing = MyApp.Companion.getInstance().getRepository().getCurrentItem();
        assertEquals("Korea track 2", playing.getTitle());
        // The second Korea track plays from its stream URL, with the app token as consumer_key.
        assertEquals(server.soundCloudBase() + "stream/1032?consumer_key=" + MyApp.Companion.getInstance().getToken(), playing.getMusicPath());

        RuntimeEnvironment.setQualifiers("+land"); // turning the phone keeps the screen and its rows
        controller.configurationChange();
        // The same activity instance after the change shows that the screen handles the rotation
        // itself instead of being recreated, so the Korea list keeps its 24 rows.
        assertSame(activity, controller.get());
        assertEquals(24, lists[1].getAdapter().getItemCount());
        controller.recreate(); // a restored process builds each tab's fragment again with no arguments
        SoundCloudMusicActivity restored = controller.get();

        // the search item hands over to SearchMusicActivity with the SoundCloud filter item checked
        Toolbar bar = restored.findViewById(R.id.toolbar);
        // Running the menu action directly starts SearchMusicActivity; the test then builds it
        // from that intent and waits for its menu to inflate.
        bar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent search = shadowOf(restored).getNextStartedActivity();
        assertEquals(SearchMusicActivity.class.getName(), search.getComponent().getClassName());
        Toolbar searchBar = Robolectric.buildActivity(SearchMusicActivity.class, search).setup().get().findViewById(androidx.appcompat.R.id.action_bar);
        idleUntil("the search menu", () -> searchBar.getMenu().findItem(R.id.menu_filter_sound_cloud) != null);
        assertTrue(searchBar.getMenu().findItem(R.id.menu_filter_sound_cloud).isChecked());
    }
}
