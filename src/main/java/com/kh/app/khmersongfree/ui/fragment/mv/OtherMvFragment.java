/*
 * Lists videos fetched from the network in a grid and opens the one the user taps. setupViews, run
 * from onViewCreated, configures refresh, the adapter and its click handling, and the grid, then
 * starts loading when online. Loading takes two requests: checkStatusThenLoad asks for a status,
 * and only a status of 1 makes loadVideos fetch the list and append each parsed entry to the
 * adapter. Refreshing clears the adapter and repeats this, while offline a toast shows and the
 * placeholder image appears if the list is empty. Context-dependent calls here use
 * requireActivity, so they throw IllegalStateException instead of NullPointerException when the
 * fragment is detached.
 */
package com.kh.app.khmersongfree.ui.fragment.mv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ChannelAdapter;
import com.kh.app.khmersongfree.remote.video.OtherYoutubeParam;
import com.kh.app.khmersongfree.remote.video.TvParam;
import com.kh.app.khmersongfree.databinding.MvFragmentBaseBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.listener.ResultListener;
import com.kh.app.khmersongfree.model.Channel;
import com.kh.app.khmersongfree.model.VideoItem;
import com.kh.app.khmersongfree.ui.activity.player.YoutubePlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.callback.JsonObjectCallback;
import app.network.callback.ResponseCallback;
import app.network.request.BaseRequest;

public class OtherMvFragment extends BaseFragment {


    /**
     * Assigned in onCreateView; every view the other methods touch is reached through it, so they
     * must run after the view is created.
     */
    private MvFragmentBaseBinding binding;
    /**
     * Created in setupViews; refresh clears it and loadVideos appends to it.
     */
    private ChannelAdapter adapter;
    /**
     * Null until setItemClickListener is called; it handles only items whose id contains "http".
     */
    private ResultListener<VideoItem> itemClickListener;
    private String title;

    /**
     * Uses requireActivity, so a tap while the fragment is detached throws IllegalStateException
     * instead of opening the player.
     */
    private void playVideo(VideoItem item) {
        Intent intent = new Intent(requireActivity(), YoutubePlayerActivity.class);
        intent.putExtra("youtube_video_id", item.getVideoId());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

    // Loads the videos only when the server reports status 1
    private void checkStatusThenLoad() {
        // Every call sends a new request and does not cancel one already running.
        BaseRequest<String> request = new TvParam(getContext());
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject response) {
                try {
                    // A failed reply or any other status leaves the list untouched, and a reply
                    // without an integer status only prints a stack trace
                    if (e == null && response.getInt("status") == 1) {
                        loadVideos();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

            }
        });
        request.execute();
    }

    private void setupViews() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the swipe spinner straight away, leaving the progress bar as the only
                // loading sign.
                binding.swipeRefreshLayout.setRefreshing(false);
                if (NetworkUtils.isNetworkAvailable(requireActivity())){
                    // Cleared before the status is known, so a failed check or a status other than
                    // 1 leaves the list empty.
                    adapter.clear();
                    checkStatusThenLoad();
                    // Hidden immediately; loadVideos makes it visible again only once the status
                    // check passes.
                    setLoading(false);
                    binding.imageView.setVisibility(View.GONE);
                }else {
                    setLoading(false);
                    Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                    // The placeholder appears only when the list holds no items; with items
                    // present, only the toast reports the missing connection.
                    if (adapter.getItemCount() <= 0){
                        binding.imageView.setVisibility(View.VISIBLE);
                    }else {
                        binding.imageView.setVisibility(View.GONE);
                    }
                }

            }
        });

        adapter = new ChannelAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener2<Channel>() {
            @Override
            public void onItemClick(Channel channel) {
                // Builds the VideoItem that both the player launch and the listener expect from
                // the tapped channel.
                VideoItem item = new VideoItem();
                item.setVideoId(channel.getVideoId());
                item.setThumbnailUrl(channel.getThumbnailUrl());
                item.setId(channel.getId());
                item.setTitle(channel.getTitle());
                // Web links go to the listener, anything else plays in the YouTube player
                if (!channel.getId().contains("http")) {
                    OtherMvFragment.this.playVideo(item);

                } else {
                    // If no listener is set, link items do nothing when tapped.
                    if (OtherMvFragment.this.itemClickListener != null) {
                        OtherMvFragment.this.itemClickListener.onResult(item);
                    }
                }
            }
        });
        // Tablets get three columns and phones two; columnCount feeds both the grid and its
        // spacing decoration so the two agree.
        columnCount = TabletChecker.isTablet(requireActivity()) ? 3 : 2;
        // GridLayoutManager subclasses LinearLayoutManager; vertical is already its default
        // orientation.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), columnCount);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The 5 dp gap is converted to pixels for the current display.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, CommonUtils.dpToPx(5, requireActivity()), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load applies the same online and offline rules as a refresh, except that the
        // adapter is not cleared, because it is brand new.
        if (NetworkUtils.isNetworkAvailable(requireActivity())){
            checkStatusThenLoad();
            binding.imageView.setVisibility(View.GONE);
        }else {
            setLoading(false);
            Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            if (adapter.getItemCount() <= 0){
                binding.imageView.setVisibility(View.VISIBLE);
            }else {
                binding.imageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the video list and appends one Channel for each element of result.data.
     */
    private void loadVideos() {
        // Visible until the reply reaches onSuccess.
        setLoading(true);
        BaseRequest<String> request = new OtherYoutubeParam(getContext());
        request.setListener(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String source) {
                try {
                    // Hidden before parsing, so a malformed reply still removes the bar.
                    setLoading(false);
                    JSONObject root = new JSONObject(source);
                    JSONObject result = root.getJSONObject("result");
                    JSONArray data = result.getJSONArray("data");
                    // An empty array adds nothing.
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject channelNode = data.getJSONObject(i);
                            Channel channel = new Channel();
                            channel.setVideoId(channelNode.getJSONObject("id").getString("videoId"));
                            channel.setTitle(channelNode.getJSONObject("snippet").getString("title"));
                            // The id is copied from id.videoId, so the http check in the click
                            // handler tests the video id.
                            channel.setId(channelNode.getJSONObject("id").getString("videoId"));
                            // Only the medium thumbnail URL is read; an entry without it throws
                            // and ends the loop.
                            channel.setThumbnailUrl(channelNode.getJSONObject("snippet").getJSONObject("thumbnails")
                                    .getJSONObject("medium").getString("url"));
                            // Entries are added as they are parsed, so earlier ones survive a
                            // later failure. With three entries where the second lacks an id
                            // object, only the first appears.
                            adapter.addChannel(channel);
                        }
                    }
                } catch (JSONException e) {
                    // The error is only printed; the list keeps what was added before it.
                    e.printStackTrace();
                }
            }
        });
        request.execute();
    }

    private void setLoading(boolean isLoading) {
        // GONE frees the bar's layout space, unlike INVISIBLE.
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_mv, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow onCreateView, since setupViews uses binding on its first line.
        setupViews();
    }

    @Override
    public String getTitle() {
        // Null until setTitle has been called
        return this.title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read on every tap, so setting a new listener takes effect immediately and replaces the old
     * one.
     */
    public void setItemClickListener(ResultListener<VideoItem> videoItemResultListener) {
        this.itemClickListener = videoItemResultListener;
    }
}
