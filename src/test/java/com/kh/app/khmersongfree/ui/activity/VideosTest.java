/*
 * Walks every tab of the video screen once the server's channel list has produced 8 tabs, waiting
 * for each tab's list to load, then taps its first two rows. The first row opens the YouTube
 * player activity with a video id. The second plays a file in the embedded player without starting
 * anything. The toolbar search then opens a dialog fragment: a result tap plays a file and closes
 * it, and its back control closes it without playing. The arrays hold each tab's expected values
 * and are indexed by tab minus one, because tab 0 gets no taps.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static com.kh.app.khmersongfree.ui.activity.ListViews.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.customize.MyJZVideoPlayerStandard;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.search.SearchYoutubeFragment;
import com.kh.app.khmersongfree.ui.activity.player.YoutubePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * Tabs from the server's channel titles (status 1 only); each tab lists its videos; a video id opens
 * YoutubePlayerActivity, a URL plays in the embedded player; the search dialog lists and plays results.
 */
public class VideosTest extends AppTestBase {
    /**
     * Expected tab titles in pager order; the first tab has 30 rows and is only checked for
     * loading.
     */
    private static final String[] TITLES = {"Khmer TV", "RHM", "Sunday", "M", "Town", "Other", "CTN", "CTN Comedy"};
    /** Per video tab: the id of its first video and the file of its second (data.txt [videos]). */
    private static final String[] IDS = {"yt00001", "yt00009", "yt00005", "yt00013", "yt00025", "yt00017", "yt00021"};
    /**
     * Holds N for the video_N.mp4 file a tab's second row plays, so tab 1 expects video_2.mp4.
     */
    private static final int[] FILES = {2, 10, 6, 14, 26, 18, 22};

    @Test
    public void tabsListTheirVideosWhichPlayAsEachTabDecidesAndSearchFindsMore() {
        VideoMainActivity videos = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        ViewPager pager = videos.findViewById(R.id.viewPager);
        TabLayout tabs = videos.findViewById(R.id.tab);
        MyJZVideoPlayerStandard player = videos.findViewById(R.id.video_player);
        idleUntil("the tabs", () -> pager.getAdapter() != null && tabs.getTabCount() == 8);
        SongPagerAdapter pages = (SongPagerAdapter) pager.getAdapter();
        // Embedded player URLs are the api base with /api/ replaced by /files/video_, followed by
        // the number and .mp4.
        String files = server.apiBase().replace("/api/", "/files/video_");

        for (int i = 0; i < 8; i++) {
            assertEquals(TITLES[i], tabs.getTabAt(i).getText().toString());
            // Selecting the page makes the pager create its fragment view. The wait polls it until
            // the list holds 30 rows for tab 0 or 4 otherwise, with at least two rows laid out for
            // the taps.
            pager.setCurrentItem(i);
            int tab = i;
            idleUntil("tab " + TITLES[i], () -> pages.getItem(tab).getView() != null
                    && count(list(pages.getItem(tab).getView())) == (tab == 0 ? 30 : 4)
                    && list(pages.getItem(tab).getView()).getChildCount() > 1);
            // Tab 0 has no entry in IDS or FILES, so it gets no taps.
            if (i == 0) continue;
            RecyclerView grid = list(pages.getItem(i).getView());
            grid.getChildAt(0).performClick();
            Intent youtube = shadowOf(videos).getNextStartedActivity();
            assertEquals(YoutubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
            assertEquals(IDS[i - 1], youtube.getStringExtra("youtube_video_id"));
            grid.getChildAt(1).performClick();
            // A null here shows that the second row started no activity and played inline instead.
            assertNull(shadowOf(videos).getNextStartedActivity());
            assertEquals(files + FILES[i - 1] + ".mp4", player.jzDataSource.getCurrentUrl());
        }
        // The walk over eight tabs must have made exactly eight disable_tv requests.
        assertEquals(8, Collections.frequency(server.calls(), "disable_tv"));

        // Submitting the query shows the search_youtube dialog, which then loads two results.
        search(videos).setQuery("ktom", true);
        idleUntil("the search dialog", () -> videos.getSupportFragmentManager().findFragmentByTag("search_youtube") != null);
        SearchYoutubeFragment dialog = (SearchYoutubeFragment) videos.getSupportFragmentManager().findFragmentByTag("search_youtube");
        // Both result rows must be laid out before row 1 is tapped.
        idleUntil("the results", () -> count(list(dialog.getView())) == 2 && list(dialog.getView()).getChildCount() == 2);
        list(dialog.getView()).getChildAt(1).performClick();
        idleUntil("the dialog to close", () -> videos.getSupportFragmentManager().findFragmentByTag("search_youtube") == null);
        // The result tap closes the dialog and plays video_28.mp4 in the screen's own player.
        assertEquals(files + "28.mp4", player.jzDataSource.getCurrentUrl());

        search(videos).setQuery("ktom", true); // the dialog's back control closes it, nothing played
        idleUntil("the search dialog again", () -> videos.getSupportFragmentManager().findFragmentByTag("search_youtube") != null);
        // find returns the first ImageButton inside the dialog's toolbar, and that is the control
        // tapped here.
        find(((SearchYoutubeFragment) videos.getSupportFragmentManager().findFragmentByTag("search_youtube")).getView()
                .findViewById(R.id.toolbar), ImageButton.class).performClick();
        idleUntil("the dialog to close again", () -> videos.getSupportFragmentManager().findFragmentByTag("search_youtube") == null);
        assertEquals(files + "28.mp4", player.jzDataSource.getCurrentUrl());
    }
}
