/*
 * Shows a grid of channels loaded page by page from a remote list, each load gated by a status
 * check. onCreateView inflates the binding, and onViewCreated builds the list through setupViews
 * and then resets the paging fields. Each load runs checkApiStatus and then loadChannels, which
 * appends parsed Channel objects to the adapter and moves pageOffset forward. The scroll listener
 * repeats that chain near the end of the list, and pull-to-refresh clears the adapter and starts
 * again from offset zero. Clicks either open the YouTube player activity directly or hand a
 * VideoItem to the listener set by the host.
 */
package com.kh.app.khmersongfree.ui.fragment.mv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ChannelAdapter;
import com.kh.app.khmersongfree.remote.video.ChannelListParam;
import com.kh.app.khmersongfree.remote.video.TvParam;
import com.kh.app.khmersongfree.databinding.FragmentSwipeListBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.listener.ResultListener;
import com.kh.app.khmersongfree.model.Channel;
import com.kh.app.khmersongfree.model.VideoItem;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.ui.activity.player.YoutubePlayerActivity;
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import app.network.callback.JsonArrayCallback;
import app.network.callback.JsonObjectCallback;
import app.network.request.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * binding is assigned in onCreateView, and setupViews, showLoading and the view callbacks all read
 * it, so they need the view to exist first.
 */
public class KhmerTvChannelFragment extends BaseFragment {

    /**
     * Returned by getTitle; stays null until setTitle is called.
     */
    private String title;
    private FragmentSwipeListBinding binding;
    private ChannelAdapter adapter;

    /**
     * Receives the VideoItem for clicked channels whose image string contains "http"; when it is
     * null, such clicks do nothing.
     */
    private ResultListener<VideoItem> listener;

    /**
     * Used both as the request limit and as the step that pageOffset moves by after each non-empty
     * page.
     */
    private int pageSize = 30;
    /**
     * Offset sent with the next channel request; it starts at 0 and moves by pageSize only when a
     * response has at least one entry, so an empty page or an error leaves it unchanged.
     */
    private int pageOffset = 0;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Incremented by the scroll listener for each extra page and set back to 1 by resetPaging; the
     * request position itself comes from pageOffset.
     */
    private int page = 1;

    /**
     * Snapshot of the layout state, taken on each scroll event and read by the end-of-list test in
     * the same callback.
     */
    private int firstVisibleItem, visibleChildCount, totalItemCount;
    /**
     * Opens YoutubePlayerActivity with the item's id and title as extras; requireContext throws if
     * the fragment is no longer attached.
     */
    private void playVideo(VideoItem video) {
        Intent i = new Intent(requireContext(), YoutubePlayerActivity.class);
        i.putExtra("youtube_video_id", video.getId());
        i.putExtra("title", video.getTitle());
        startActivity(i);
    }

    /**
     * Queries the status endpoint first and loads channels only when the reply has status 1. A
     * request error, any other status, or a missing or non-numeric status field ends here with
     * nothing loaded.
     */
    private void checkApiStatus(){
        BaseRequest<String> request = new TvParam(getContext());
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject response) {
                try{
                    if(e == null && response.getInt("status") == 1){
                        loadChannels();
                    }
                }catch (JSONException ignore){
                }
            }
        });
        request.execute();
    }

    /**
     * Wires refresh, click handling, the grid layout and endless scrolling, then starts the first
     * load when a network is available.
     */
    private void setupViews(){
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once; progress is shown through progressBar
                // instead.
                binding.swipeRefresh.setRefreshing(false);
                if(NetworkUtils.isNetworkAvailable(requireContext())){
                    // Clearing the items and resetting paging together makes the refreshed list
                    // start again at offset 0, with previousTotal back at 0.
                    adapter.clear();
                    resetPaging();
                    checkApiStatus();
                    // Hides the bar right after the check is sent; loadChannels shows it again
                    // once the status check passes.
                    showLoading(false);
                } else {
                    showLoading(false);
                    Toast.makeText(getContext(),getResources().getString(R.string.noInternet),Toast.LENGTH_SHORT).show();
                    // When offline, existing items stay on screen and the no-connection image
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
        binding.recycler.setAdapter(adapter);
        adapter.setListener(new ItemClickListener2<Channel>() {
            @Override
            public void onItemClick(Channel data) {
                VideoItem videoItem = new VideoItem();
                videoItem.setId(data.getId());
                videoItem.setUrl(data.getUrl());
                videoItem.setImage(data.getImage());
                videoItem.setTitle(data.getName());
                // Channels whose image string lacks "http" are played directly by id; the others
                // go to the listener.
                if(!data.getImage().contains("http")){
                    playVideo(videoItem);
                } else {
                    if (listener != null) {
                        listener.onResult(videoItem);
                    }
                }
            }
        });
        // columnCount is 3 on tablets and 2 otherwise, and the same value feeds the spacing
        // decoration so the gaps match the span count.
        columnCount = TabletChecker.isTablet(requireContext()) ? 3 : 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        // 5 dp of spacing, converted to pixels for the current screen.
        binding.recycler.addItemDecoration(new GridSpacingItemDecoration(columnCount, CommonUtils.dpToPx(5, requireContext()), true));
        binding.recycler.setItemAnimator(new DefaultItemAnimator());

        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleChildCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // While a load is pending, any growth of the item count past previousTotal marks
                // it finished. For example, with previousTotal 0 and 30 items after the first
                // page, loading is cleared and 30 is stored.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Loads more once the items left below the first visible one fall within
                // visibleThreshold. With 30 items, 8 visible children and first visible 17: 30 - 8
                // = 22 <= 17 + 5 = 22, so the next page is requested. If that request adds
                // nothing, the count never exceeds previousTotal, loading stays true, and no
                // further page is requested until a refresh resets paging.
                if (!loading && (totalItemCount - visibleChildCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    page++;
                    checkApiStatus();
                    // Set after the request starts, so later scroll events wait for the item count
                    // to grow before asking again.
                    loading = true;
                }
            }
        });

        // The initial load uses the same offline handling as a refresh.
        if(NetworkUtils.isNetworkAvailable(requireContext())){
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
     * Requests pageSize channels starting at pageOffset and appends each parsed entry to the
     * adapter in response order.
     */
    private void loadChannels(){
        showLoading(true);
        ChannelListParam param = new ChannelListParam(getContext());
        param.setLimit(pageSize);
        param.setOffset(pageOffset);
        param.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray response) {
                // On a request error the bar is hidden and nothing is added; pageOffset is left as
                // it was, so the next request asks for the same offset.
                if(e == null){
                    showLoading(false);
                    if(response.length() > 0){
                        // Advanced by the full pageSize even when fewer entries arrive or some
                        // fail to parse; for example, 12 entries at offset 30 still move it to 60.
                        pageOffset = pageOffset + pageSize;
                        for (int i = 0; i < response.length(); i++) {
                            // A missing field or a non-object entry skips only that entry; the
                            // loop continues with the rest.
                            try {
                                JSONObject data = response.getJSONObject(i);
                                Channel channel = new Channel();
                                channel.setId(data.getString("id"));
                                channel.setName(data.getString("channel_name"));
                                channel.setUrl(data.getString("channel_url"));
                                channel.setImage(data.getString("channel_image"));
                                adapter.addChannel(channel);
                            }catch (JSONException ignore){

                            }
                        }
                    }
                } else {
                    showLoading(false);
                }
            }
        });
        param.execute();
    }

    /**
     * Restores the paging fields and the scroll snapshot to their starting values; a refresh calls
     * it right after clearing the adapter.
     */
    private void resetPaging(){
        pageOffset = 0;
        page = 1;
        previousTotal = 0; // The total number of items in the dataset after the last load
        loading = true; // True if we are still waiting for the last set of data to load.

        firstVisibleItem = 0;
        visibleChildCount = 0;
        totalItemCount = 0;
    }

    /**
     * Shows or hides progressBar; GONE also removes its space from the layout.
     */
    private void showLoading(boolean show){
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews needs the binding from onCreateView and starts the first request; resetPaging
        // then sets the paging fields to their starting values.
        setupViews();
        resetPaging();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the cast throws; the exception is printed
        // and attaching continues.
        try {
            // only verifies that the host implements the listener; the result is not kept
            SongRemovedListener songRemovedListener = (SongRemovedListener) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only delegates to the superclass; onCreate passes the parent fragment here when there is
     * one.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment is null when an activity hosts the fragment directly, and then nothing
        // more happens.
        Fragment parent = getParentFragment();
        if (parent != null) {
            onAttachFragment(parent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_khmertv_channel through data binding and keeps the binding for the
        // later view methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_khmertv_channel,container,false);
        return binding.getRoot();
    }

    /**
     * The host sets this to handle clicks on channels whose image string contains "http"; a new
     * listener affects only later clicks.
     */
    public void setListener(ResultListener<VideoItem> listener) {
        this.listener = listener;
    }

}
