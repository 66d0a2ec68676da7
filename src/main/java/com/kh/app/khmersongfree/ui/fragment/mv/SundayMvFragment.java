/*
 * Shows a grid of music-video cards fetched over the network and opens the one the user taps. Once
 * the view exists, setupViews wires the swipe-to-refresh handler, the ChannelAdapter and its click
 * handler, and the grid layout, then starts a load if the network is up. Loading takes two
 * requests in a row: checkStatusAndLoad asks TvParam for a status, and only when it reports 1 does
 * loadVideos fetch SundayVideoParam and append one Channel per entry to the adapter. A tap turns a
 * Channel into a VideoItem and either starts the player activity or hands it to itemListener.
 */
package com.kh.app.khmersongfree.ui.fragment.mv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ChannelAdapter;
import com.kh.app.khmersongfree.remote.video.SundayVideoParam;
import com.kh.app.khmersongfree.remote.video.TvParam;
import com.kh.app.khmersongfree.databinding.SwipeRecyclerBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.listener.ResultListener;
import com.kh.app.khmersongfree.model.Channel;
import com.kh.app.khmersongfree.model.VideoItem;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.ui.activity.player.YoutubePlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import app.network.callback.JsonObjectCallback;
import app.network.callback.ResponseCallback;
import app.network.request.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SundayMvFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; setupViews and setLoading read its children, so they depend on
     * onCreateView having run first.
     */
    private SwipeRecyclerBinding binding;
    /**
     * Created in setupViews and shared by the refresh handler and loadVideos, so it keeps the
     * cards between refreshes.
     */
    private ChannelAdapter adapter;
    /**
     * Gets the cards whose url contains "http"; while it is null, taps on those cards do nothing.
     */
    private ResultListener<VideoItem> itemListener;
    /**
     * Whatever setTitle last stored, returned by getTitle; null until setTitle is called.
     */
    private String title;

    @Override
    public java.lang.String getTitle() {
        return title;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.title =title;
    }

    public void setItemListener(ResultListener<VideoItem> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sunday_mv, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs here rather than in onCreate because it touches views that only exist
        // once onCreateView has returned.
        setupViews();
    }

    private void setupViews() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; progressBar, driven by setLoading, shows
                // the load state instead.
                binding.refreshLayout.setRefreshing(false);
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    // loadVideos only appends, so the list is emptied first or every card would
                    // appear twice after a refresh.
                    adapter.clear();
                    checkStatusAndLoad();
                    // Runs right after the requests are started, before their callbacks arrive;
                    // loadVideos shows the progress bar again if the status check passes.
                    setLoading(false);
                    binding.imageView.setVisibility(View.GONE);
                } else {
                    setLoading(false);
                    Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                    // The no-connection image appears only when getItemCount() is at most zero; cards already
                    // on screen stay visible and the image stays hidden.
                    if (adapter.getItemCount() <= 0) {
                        binding.imageView.setVisibility(View.VISIBLE);
                    } else {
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
                // Copies the card's fields into a VideoItem, the type that both openPlayer and
                // itemListener take.
                VideoItem videoItem = new VideoItem();
                videoItem.setVideoId(channel.getId());
                videoItem.setThumbnail(channel.getThumbnail());
                videoItem.setUrl(channel.getUrl());
                videoItem.setTitle(channel.getTitle());

                // Plain video ids are played here; full links go to the listener
                if (!channel.getUrl().contains("http")) {
                    openPlayer(videoItem);
                } else if (itemListener != null) {
                    itemListener.onResult(videoItem);
                }
            }
        });
        // Three columns on a tablet, two otherwise; the same count goes to the layout manager and
        // the spacing decoration so the gaps line up with the columns.
        columnCount = TabletChecker.isTablet(requireContext()) ? 3 : 2;
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Each gap is 5dp converted to pixels for this device's density.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, CommonUtils.dpToPx(5, requireContext()), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load happens once each time the view is created; without a network only the
        // toast and, for an empty list, the no-connection image appear.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            checkStatusAndLoad();
            binding.imageView.setVisibility(View.GONE);
        } else {
            setLoading(false);
            Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            if (adapter.getItemCount() <= 0) {
                binding.imageView.setVisibility(View.VISIBLE);
            } else {
                binding.imageView.setVisibility(View.GONE);
            }
        }
    }

    private void openPlayer(VideoItem item) {
        // The player receives the video id and title under these two extra keys.
        Intent intent = new Intent(requireContext(), YoutubePlayerActivity.class);
        intent.putExtra("youtube_video_id", item.getVideoId());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

    private void checkStatusAndLoad() {
        // This request gates the video load: if e is set, "status" is not 1, or the key is missing
        // (the JSONException is swallowed), loadVideos never runs and the list stays as it is,
        // which after a refresh means empty.
        BaseRequest<String> request = new TvParam(getContext());
        request.setListener(new JsonObjectCallback() {

            @Override
            public void onResult(Exception e, JSONObject response) {
                try {
                    if (e == null && response.getInt("status") == 1) {
                        loadVideos();
                    }
                } catch (JSONException ignored) {
                }
            }
        });
        request.execute();
    }

    private void loadVideos() {
        // The bar stays visible until onSuccess, whose first step hides it, so it disappears even
        // when parsing later fails.
        setLoading(true);

        BaseRequest<String> request = new SundayVideoParam(getContext());
        request.setListener(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    setLoading(false);
                    JSONObject json = new JSONObject(response);

                    // Each entry in result.data is read for id.videoId, snippet.title and
                    // snippet.thumbnails.medium.url.
                    JSONObject jsonResult = json.getJSONObject("result");
                    JSONArray data = jsonResult.getJSONArray("data");

                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            Channel item = new Channel();
                            item.setId(jsonObject.getJSONObject("id").getString("videoId"));
                            item.setTitle(jsonObject.getJSONObject("snippet").getString("title"));
                            // The url is the bare videoId, so the click handler sends these cards
                            // to openPlayer unless the id text itself contains "http".
                            item.setUrl(jsonObject.getJSONObject("id").getString("videoId"));
                            item.setThumbnail(jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url"));

                            // If a later entry throws JSONException, the cards already added stay
                            // and the rest of the array is skipped.
                            adapter.addChannel(item);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
        request.execute();
    }

    private void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
