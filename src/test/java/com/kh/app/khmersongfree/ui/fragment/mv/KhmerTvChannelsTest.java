/*
 * Exercises the first tab of VideoMainActivity, a KhmerTvChannelFragment whose grid is filled by
 * the test server's listchannel calls. The grid must load a page of 30 and add 5 more when
 * scrolled to its last row. A refresh must replace the rows rather than append to them, and a
 * tapped channel must start the embedded player. Each step waits with idleUntil, because the pages
 * arrive asynchronously.
 */
package com.kh.app.khmersongfree.ui.fragment.mv;

import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static com.kh.app.khmersongfree.ui.activity.ListViews.text;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.customize.MyJZVideoPlayerStandard;
import com.kh.app.khmersongfree.ui.activity.VideoMainActivity;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The Khmer TV tab's channel grid pages by 30 and refreshes; a tap plays the channel in the embedded player. */
public class KhmerTvChannelsTest extends AppTestBase {

    @Test
    public void channelGridPagesRefreshesAndPlaysATappedChannel() {
        VideoMainActivity videos = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        ViewPager pager = videos.findViewById(R.id.viewPager);
        idleUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        // getView() is used next, so this must be the fragment the pager attached; a newly created
        // fragment would have no view yet.
        KhmerTvChannelFragment tv = (KhmerTvChannelFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView grid = tv.getView().findViewById(R.id.recycler_channel);
        // The child count check waits for rows to be laid out, not only for the adapter to hold 30
        // items.
        idleUntil("the first page", () -> count(grid) == 30 && grid.getChildCount() > 1);
        grid.scrollToPosition(29);
        idleUntil("the second page", () -> count(grid) == 35);

        SwipeRefreshLayout refresh = tv.getView().findViewById(R.id.swipeRefresh);
        // onRefresh() is called on the listener read from SwipeRefreshLayout's private field, in
        // place of a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The three listchannel calls are the first page, the second page and the refresh. A count
        // of 30 again shows that the refresh replaced the 35 rows.
        idleUntil("the refreshed first page", () -> Collections.frequency(server.calls(), "listchannel") == 3
                && count(grid) == 30 && grid.getChildCount() > 1);
        grid.scrollToPosition(0);
        idleUntil("the top of the grid", () -> grid.getChildCount() > 1 && text(grid.getChildAt(1), R.id.channel_name).equals("Channel 2"));

        grid.getChildAt(1).performClick();
        MyJZVideoPlayerStandard player = videos.findViewById(R.id.video_player);
        // The expected URL is the API base with its /api/ segment swapped for
        // /files/channel_2.mp4.
        assertEquals(server.apiBase().replace("/api/", "/files/channel_2.mp4"), player.jzDataSource.getCurrentUrl());
        assertEquals("Channel 2", player.jzDataSource.title);
        // The state is read right after the click with no idling, so the player is expected to be
        // still preparing.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }
}
