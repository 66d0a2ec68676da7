/*
 * Walks the global version's main screen against the test server: the hidden ad view, the four
 * bottom tabs, and the hot-songs list with a failing refresh. It then drives the search screen and
 * its paging. Tapping a search result fills the shared queue and asks for ModernPlayerActivity.
 * The test then runs MediaService itself with the intent the app started, so the toolbar's player
 * icon has something to open. The static MediaService.player and CommonUtils.songs are cleared at
 * the end, because they outlive this test.
 */
package com.kh.app.khmersongfree.versionglobal;

import static com.kh.app.khmersongfree.ui.activity.SearchMusicTest.find;
import static com.kh.app.khmersongfree.ui.activity.SearchMusicTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.services.MediaService;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The global version's bottom tabs, its hot songs, the search screen that plays a track, and the player icon. */
public class MainVersionGlobalTest extends AppTestBase {

    /**
     * Counts the "tracks" entries in the server's call log. The search loop compares this count
     * before and after each query to learn how many search requests were sent.
     */
    private static long tracksAsked() {
        return server.calls().stream().filter("tracks"::equals).count();
    }

    @Test
    public void tabsHotSongsSearchPlaysAndPlayerIconOpensThePlayer() {
        MainVersionGlobalActivity main = Robolectric.buildActivity(MainVersionGlobalActivity.class).setup().get();
        View ad = main.findViewById(R.id.ad_view);
        // The flag comes from the server, so the check waits for the banner to be hidden instead
        // of asserting at once.
        idleUntil("the small-ads flag (0: no banner)", () -> ad.getVisibility() == View.GONE);
        TabLayout tabs = main.findViewById(R.id.main_bottom_tab);
        String[] titles = {"Home", "Hot songs", "Playlist", "Settings"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Hot songs", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView hot = find(((TabPagerAdapter) ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.main_pager)).getAdapter())
                .getItem(1).getView(), RecyclerView.class);
        idleUntil("the hot songs", () -> hot.getAdapter().getItemCount() == 24); // 25 a page, track 7 not streamable
        assertEquals("Popular Song track 1", title(hot, 0));
        // Pointing the SoundCloud base property at a path the server does not serve makes the
        // refresh below fail. The property is set back to the working base before the search steps
        // that need it.
        System.setProperty("khmersong.soundcloud.base", server.apiBase().replace("/api/", "/gone/")); // a failing reload
        SwipeRefreshLayout pull = (SwipeRefreshLayout) hot.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The spinner is the ProgressBar in the SwipeRefreshLayout's parent; it must be hidden
        // once the failed reload has been handled.
        ProgressBar spinner = find((View) pull.getParent(), ProgressBar.class);
        idleUntil("the spinner to go after the error", () -> spinner.getVisibility() == View.GONE);
        System.setProperty("khmersong.soundcloud.base", server.soundCloudBase());

        main.findViewById(R.id.btn_search).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // SearchSongGlobalActivity itself from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchSongGlobalActivity.class.getName(), open.getComponent().getClassName());
        SearchSongGlobalActivity search = Robolectric.buildActivity(SearchSongGlobalActivity.class, open).setup().get();
        RecyclerView found = find(search.getWindow().getDecorView(), RecyclerView.class);
        EditText text = find(search.findViewById(R.id.searchBar), EditText.class);
        for (String query : new String[] {"Thai", "Kore", "Korea"}) { // each new text pages again from its start
            // sent is taken before the text changes, so each query's request count is measured
            // from its own start.
            long sent = tracksAsked();
            text.setText(query);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the emptied list is drawn before the reply
            idleUntil(query + " tracks", () -> found.getAdapter().getItemCount() == 19); // 20 a page, track 7 not streamable
            if (query.equals("Kore")) continue; // its first page shown, one more key is typed
            // Exactly one search request is sent for the new text, even after the idling above.
            assertEquals(sent + 1, tracksAsked());
            found.scrollToPosition(18);
            // The 29 rows are the first page's 19 plus 10 from the second request.
            idleUntil("the next page", () -> found.getAdapter().getItemCount() == 29);
            found.scrollToPosition(28); // the end: one more request, which finds nothing
            // sent + 3 counts the first page, the second page and the last, empty request.
            idleUntil("the empty page", () -> tracksAsked() == sent + 3);
        }
        found.scrollToPosition(0);
        idleUntil("the first rows", () -> found.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Korea track 2", title(found, 1));
        // The second result of the Korea search is clicked. The test then checks the queue, the
        // started player screen's EXTRA_INDEX and the finishing search screen, in that order.
        found.getLayoutManager().findViewByPosition(1).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        assertEquals("Korea track 2", queue.getCurrentItem().getTitle());
        Intent player = shadowOf(search).getNextStartedActivity();
        assertEquals(ModernPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("EXTRA_INDEX", -1));
        assertTrue(search.isFinishing());

        // the host starts MediaService with the manager's intent; then the toolbar's player icon opens the player
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric's ShadowMediaPlayer needs MediaInfo registered for a data source before it
        // will play it. Here that is a 212000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(queue.getCurrentItem().getMusicPath()), new ShadowMediaPlayer.MediaInfo(212000, 0));
        // The service is driven by hand with the started intent: startCommand(0, 1) passes flags 0
        // and start id 1.
        Robolectric.buildService(MediaService.class, play).create().startCommand(0, 1);
        find(main.findViewById(R.id.toolbar), ImageButton.class).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(ModernPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("EXTRA_INDEX", -1));
        // Both fields are static, so they are cleared to keep this player and song list out of
        // later tests in the same run.
        MediaService.player = null;
        CommonUtils.songs = null;
    }
}
