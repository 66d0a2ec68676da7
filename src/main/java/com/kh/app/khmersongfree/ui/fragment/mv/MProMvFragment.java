/*
 * Shows a grid of videos from one remote feed, loaded in a single request after a status check.
 * setupViews wires pull-to-refresh, the click handler and the grid, then calls checkApiStatus,
 * which runs loadVideos only on status 1. loadVideos parses the reply into Channel objects and
 * appends them to the adapter. A refresh clears the adapter and repeats the same chain, and clicks
 * either open the YouTube player activity or hand a VideoItem to the host's listener.
 */
package com.kh.app.khmersongfree.ui.fragment.mv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ChannelAdapter;
import com.kh.app.khmersongfree.remote.video.MVideoParam;
import com.kh.app.khmersongfree.remote.video.TvParam;
import com.kh.app.khmersongfree.databinding.RecyclerRefreshBinding;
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

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MProMvFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by setupViews, showLoading and the view callbacks.
     */
    private RecyclerRefreshBinding binding;
    private ChannelAdapter adapter;
    private String title;
    /**
     * Receives the VideoItem for clicked items whose url contains "http"; when it is null, those
     * clicks do nothing.
     */
    private ResultListener<VideoItem> listener;
    /**
     * Starting value only; setupViews sets it to 3 on tablets or 2 otherwise before building the
     * grid.
     */
    private int spanCount = 2;

    /**
     * Opens YoutubePlayerActivity with the item's id and title as extras; requireContext throws if
     * the fragment is detached.
     */
    private void playVideo(VideoItem video) {
        Intent i = new Intent(requireContext(), YoutubePlayerActivity.class);
        i.putExtra("youtube_video_id", video.getId());
        i.putExtra("title", video.getTitle());
        startActivity(i);
    }

    /**
     * Runs loadVideos only when the status reply has status 1. An error, any other status, or a
     * missing or non-numeric status field leaves the list as it is.
     */
    private void checkApiStatus(){
        BaseRequest<String> request = new TvParam(getContext());
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject response) {
                try{
                    if(e == null && response.getInt("status") == 1){
                        loadVideos();
                    }
                }catch (JSONException ignore){
                }
            }
        });
        request.execute();
    }

    private void setupViews(){
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once; progressBar shows loading instead.
                binding.swipeRefresh.setRefreshing(false);
                // Objects.requireNonNull throws if the fragment has no context when the refresh
                // fires.
                if(NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))){
                    // With no paging, a refresh empties the list and reloads the whole feed, so
                    // the reload replaces the old items instead of adding to them.
                    adapter.clear();
                    checkApiStatus();
                    // Hidden right after the check is sent; loadVideos shows it again once the
                    // status check passes.
                    showLoading(false);
                } else {
                    showLoading(false);
                    Toast.makeText(getContext(),getResources().getString(R.string.noInternet),Toast.LENGTH_SHORT).show();
                    // When offline, existing items stay visible and the no-connection image
                    // appears only when the list is empty.
                    if(adapter.getItemCount() > 0) {
                        binding.noConnectionImage.setVisibility(View.GONE);
                    } else {
                        binding.noConnectionImage.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                binding.noConnectionImage.setVisibility(View.GONE);
            }
        });

        adapter = new ChannelAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(new ItemClickListener2<Channel>() {
            @Override
            public void onItemClick(Channel data) {
                VideoItem videoItem = new VideoItem();
                videoItem.setId(data.getId());
                videoItem.setUrl(data.getUrl());
                videoItem.setImage(data.getImage());
                videoItem.setTitle(data.getName());
                // Items whose url lacks "http" are played by id. Others go to the listener, and
                // the click does nothing when none is set.
                if(!data.getUrl().contains("http")){
                    playVideo(videoItem);
                } else {
                    if (listener != null) {
                        listener.onResult(videoItem);
                    }
                }
            }
        });
        spanCount = TabletChecker.isTablet(Objects.requireNonNull(getContext())) ? 3:2;
        // GridLayoutManager extends LinearLayoutManager, so the variable's declared type still
        // allows setOrientation. spanCount also sizes the spacing decoration.
        final LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, CommonUtils.dpToPx(5, getContext()), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load uses the same offline handling as a refresh.
        if(NetworkUtils.isNetworkAvailable(getContext())){
            checkApiStatus();
        } else {
            showLoading(false);
            Toast.makeText(getContext(),getResources().getString(R.string.noInternet),Toast.LENGTH_SHORT).show();
            if(adapter.getItemCount() > 0) {
                binding.noConnectionImage.setVisibility(View.GONE);
            } else {
                binding.noConnectionImage.setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.noConnectionImage.setVisibility(View.GONE);
    }

    /**
     * Fetches the feed once and maps each entry to a Channel: id.videoId becomes both id and url,
     * snippet.title the name, and snippet.thumbnails.medium.url the image. Because url holds the
     * video id, the click handler's "http" check is applied to that id.
     */
    private void loadVideos() {
        showLoading(true);
        BaseRequest<String> request = new MVideoParam(getContext());
        request.setListener(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Hidden before parsing, so the bar goes away even if the reply cannot be
                    // parsed.
                    showLoading(false);
                    JSONObject root = new JSONObject(response);
                    JSONObject result = root.getJSONObject("result");
                    JSONArray data = result.getJSONArray("data");
                    JSONObject item;
                    if (data.length() > 0) {
                        // One JSONException, for example from a missing thumbnails entry, ends the
                        // whole loop; entries added before it stay in the list and the rest are
                        // dropped.
                        for (int i = 0; i < data.length(); i++) {
                            item = data.getJSONObject(i);
                            Channel video = new Channel();
                            video.setId(item.getJSONObject("id").getString("videoId"));
                            video.setName(item.getJSONObject("snippet").getString("title"));
                            video.setUrl(item.getJSONObject("id").getString("videoId"));
                            video.setImage(item.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                            adapter.addChannel(video);
                        }
                    }
                } catch (JSONException ignore) {
                }
            }
        });
        request.execute();
    }

    /**
     * Shows or hides progressBar; GONE also removes its space from the layout.
     */
    private void showLoading(boolean show){
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding exists when setupViews uses it and starts the
        // first request.
        setupViews();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_m_pro_mv through data binding and keeps the binding for the later view
        // methods.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_m_pro_mv,container,false);
        return binding.getRoot();
    }

    /**
     * The host sets this to handle clicks on items whose url contains "http"; a new listener
     * affects only later clicks.
     */
    public void setListener(ResultListener<VideoItem> listener) {
        this.listener = listener;
    }
}
