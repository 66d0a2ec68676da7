/*
 * Video screen with a single inline Jzvd player above tabbed channel pages. onCreate requests the
 * channel list. Each entry whose en_title matches a known name and whose status is 1 becomes a
 * tab, in reply order, and the pager is attached once the whole reply has been read. Every channel
 * fragment, and the YouTube search dialog started from the menu, reports a chosen VideoItem
 * through a ResultListener, and all of them lead into playVideoItem, which replaces whatever the
 * player held. Back is offered to the player first, and pausing the activity releases all videos.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.BaseMainBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.listener.ResultListener;
import com.kh.app.khmersongfree.model.VideoItem;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.remote.video.ChannelTitleParam;
import com.kh.app.khmersongfree.search.SearchYoutubeFragment;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.ui.fragment.mv.CtnComedyVideoFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.CtnVideoFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.KhmerTvChannelFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.MProMvFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.OtherMvFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.RhmMvFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.SundayMvFragment;
import com.kh.app.khmersongfree.ui.fragment.mv.TownMvFragment;

import app.network.callback.JsonArrayCallback;
import app.network.request.BaseRequest;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoMainActivity extends BaseDrawerActivity {
    private BaseMainBinding binding;

    /**
     * Each of these listeners ignores a null item and plays any other item in the shared player;
     * they differ only in which fragment they are given to.
     */
    private ResultListener<VideoItem> khmerTvListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> hrmVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> sundayVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> mVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> chordVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> ctnVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    private ResultListener<VideoItem> comedyVideoListener = new ResultListener<VideoItem>() {
        @Override
        public void onResult(VideoItem item) {
            if (item != null) {
                playVideoItem(item);
            }
        }
    };

    /**
     * Saved playback progress is cleared first, then the item's URL and title are set up in normal
     * (not fullscreen) screen mode and playback starts. Each call replaces the previous item in
     * the single player.
     */
    private void playVideoItem(VideoItem item) {
        JZUtils.clearSavedProgress(this, null);
        binding.videoPlayer.setUp(item.getUrl(), item.getTitle(), Jzvd.SCREEN_NORMAL);
        binding.videoPlayer.startVideo();
    }

    @Override
    protected String getTitleKey() {
        return getResources().getString(R.string.khmer_video);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_main);

        try {
            setupToolbarAndDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SongPagerAdapter adapter = new SongPagerAdapter(getSupportFragmentManager());
        // An empty URL and title give the player a blank setup until playVideoItem supplies a real
        // item.
        binding.videoPlayer.setUp("", "", Jzvd.SCREEN_NORMAL);
        BaseRequest<String> request = new ChannelTitleParam(this);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception error, JSONArray result) {
                // On a request error nothing is added and the pager never gets an adapter, so no
                // tabs appear.
                if (error == null) {
                    for (int i = 0; i < result.length(); i++) {
                        // An entry missing title, en_title or status is skipped by the catch
                        // below, and the remaining entries are still processed.
                        try {
                            JSONObject mvChannel = result.getJSONObject(i);
                            String title = mvChannel.getString("title");
                            String enTitle = mvChannel.getString("en_title");
                            int status = mvChannel.getInt("status");

                            // title is the text shown on the tab through setTitle; en_title
                            // serves only as the match key.
                            BaseFragment fragment = null;

                            // An en_title with no matching case adds no tab, and a status other
                            // than 1 hides that channel. For example, a reply of Sunday Video with
                            // status 1 followed by Khmer TV with status 0 yields one tab, Sunday.
                            switch (enTitle) {
                                case "Khmer TV":
                                    if (status == 1) {
                                        KhmerTvChannelFragment tvChannelFragment = new KhmerTvChannelFragment();
                                        fragment = tvChannelFragment;
                                        tvChannelFragment.setTitle(title);
                                        tvChannelFragment.setListener(khmerTvListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "HRM Video":
                                    if (status == 1) {
                                        RhmMvFragment rhmVideoFragment = new RhmMvFragment();
                                        fragment = rhmVideoFragment;
                                        rhmVideoFragment.setTitle(title);
                                        rhmVideoFragment.setListener(hrmVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "Sunday Video":
                                    if (status == 1) {
                                        SundayMvFragment sundayVideoFragment = new SundayMvFragment();
                                        fragment = sundayVideoFragment;
                                        sundayVideoFragment.setTitle(title);
                                        sundayVideoFragment.setItemListener(sundayVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "M Video":
                                    if (status == 1) {
                                        MProMvFragment mProMvFragment = new MProMvFragment();
                                        fragment = mProMvFragment;
                                        mProMvFragment.setTitle(title);
                                        mProMvFragment.setListener(mVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "Town Video":
                                    if (status == 1) {
                                        TownMvFragment town = new TownMvFragment();
                                        fragment = town;
                                        town.setTitle(title);
                                        // The Town tab shares mVideoListener with the M Video tab;
                                        // both play through the same path.
                                        town.setItemListener(mVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "CJ Chord Video":
                                    if (status == 1) {
                                        OtherMvFragment otherMvFragment = new OtherMvFragment();
                                        fragment = otherMvFragment;
                                        otherMvFragment.setTitle(title);
                                        otherMvFragment.setItemClickListener(chordVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "CTN Short video":
                                    if (status == 1) {
                                        CtnVideoFragment ctnVideoFragment = new CtnVideoFragment();
                                        fragment = ctnVideoFragment;
                                        ctnVideoFragment.setTitle(title);
                                        ctnVideoFragment.setItemClickListener(ctnVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                                case "CTN Short comedy":
                                    if (status == 1) {
                                        CtnComedyVideoFragment ctnComedyVideoFragment = new CtnComedyVideoFragment();
                                        fragment = ctnComedyVideoFragment;
                                        ctnComedyVideoFragment.setTitle(title);
                                        ctnComedyVideoFragment.setItemClickListener(comedyVideoListener);
                                        adapter.addFragment(fragment);
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                        }
                    }
                    // The adapter is attached only after the loop, so every enabled tab exists
                    // before the tab layout reads the pages.
                    binding.viewPager.setAdapter(adapter);
                    // Up to four pages on each side of the current one are kept alive; with more
                    // tabs, distant pages may be destroyed and rebuilt.
                    binding.viewPager.setOffscreenPageLimit(4);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                }
            }
        });
        request.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.hint_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false leaves typing to the default handling; nothing is searched until
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is always cleared. A non-empty query also collapses the search item and
                // opens the YouTube search dialog, while an empty one does nothing more. Returning
                // true marks the submit as handled.
                searchView.clearFocus();
                if (!TextUtils.isEmpty(query)) {
                    searchItem.collapseActionView();
                    SearchYoutubeFragment sf = SearchYoutubeFragment.newInstance(query);
                    sf.setResultListener(new ResultListener<VideoItem>() {
                        @Override
                        public void onResult(VideoItem item) {
                            // Picking a result plays it, and the search view is collapsed whether
                            // or not an item came back.
                            if (item != null) {
                                VideoMainActivity.this.playVideoItem(item);
                            }
                            searchView.onActionViewCollapsed();
                        }
                    });
                    sf.show(getSupportFragmentManager(), "search_youtube");
                }
                return true;
            }
        });
        // Returning true shows the menu; the base class's onCreateOptionsMenu is not called here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so the player gets the first chance to
        // consume it, and the item is then still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, and saved progress is
        // cleared, so an item has to be picked again after returning.
        Jzvd.releaseAllVideos();
        JZUtils.clearSavedProgress(this, null);
    }
}
