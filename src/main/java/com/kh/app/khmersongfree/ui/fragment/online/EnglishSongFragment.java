/*
 * Shows a paged list of streamable tracks fetched with the search term love, loading more pages as
 * the user scrolls. onViewCreated resets paging, starts a shimmer placeholder and requests the
 * first page. After that, the EndlessScrollListener and swipe refresh call loadPage, which checks
 * the connection before fetchSongs sends a TracksRequest. Each reply becomes SongItem rows in the
 * SongList adapter. The offset and pageSize fields, inherited from BaseFragment, carry the paging
 * position between calls. The shimmer stops on an error, after a reply that parses, or when the
 * view is destroyed.
 */
package com.kh.app.khmersongfree.ui.fragment.online;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.ShimmerSongListBindingBase;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.services.api.ApiCallback;
import com.kh.app.khmersongfree.services.api.ApiRequest;
import com.kh.app.khmersongfree.services.request.TracksRequest;
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener;
import com.kh.app.khmersongfree.utils.CommonUtils;

import com.kh.app.khmersongfree.network.NetworkUtils;
import app.recycler.binding.EndlessScrollListener;
import app.recycler.binding.ViewBinder;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishSongFragment extends BaseFragment {
    /**
     * Set in onCreateView; every later method reaches the views through it.
     */
    private ShimmerSongListBindingBase binding;
    private SongList adapter;
    private EndlessScrollListener endlessScroll;
    /**
     * Assigned in onAttach only when the activity implements SongRemovedListener, and left null
     * otherwise.
     */
    private SongRemovedListener host;
    // The framework builds the fragment again with no arguments when it restores it.
    public EnglishSongFragment() {
    }
    /**
     * Stores the tab title through BaseFragment.setTitle, which getTitle hands back.
     */
    public EnglishSongFragment(String title) {
        setTitle(title);
    }

    public static EnglishSongFragment newInstance(String title){
        return new EnglishSongFragment(title);
    }
    /**
     * Opens the simple song menu for a row; the null check skips it once the fragment has no
     * activity.
     */
    private ViewBinder<SongItem> songMenuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem data, View view) {
            if (getActivity()==null) return;
            new SongMenuDialog(getActivity()).showSimpleSongMenu(data);
        }
    };
    /**
     * Plays adapter.items starting at the tapped row and hands that row's index to the host.
     */
    public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem data, View view) {
            int pos = adapter.items.indexOf(data);
            CommonUtils.playSongs(adapter.items, pos);
            host.onSongRemoved(pos);
        }
    };
    @Override
    public void onDestroyView() {
        // Stops the shimmer before the view is torn down, in case no reply has stopped it yet.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SongList();
        binding.setFragment(this);
        adapter.setListener(songMenuListener);

        binding.setViewModel(adapter);
        // offset counts items, not pages. Each non-empty response moves it forward
        // by pageSize: 0, 25, 50, and so on.
        pageSize = 25;
        offset=0;
        binding.shimmerLayout.startShimmer();
        // false keeps the progress bar hidden on the first load, since the shimmer stands in for
        // it.
        loadPage(false);
        endlessScroll = new EndlessScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Later pages pass true, so the progress bar shows while they load.
                loadPage(true);
            }
        };
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Resetting offset to 0 makes the next non-empty reply clear the old rows before
            // adding the new first page; until then the old rows stay on screen.
            binding.swipeRefresh.setRefreshing(false);
            pageSize = 25;
            offset=0;
            loadPage(true);
            endlessScroll.reset();
        });
        // Attached last, after the first request has already been sent.
        binding.recyclerView.addOnScrollListener(endlessScroll);
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    private void loadPage(boolean isRefreshing) {
        if (getContext()==null) return;
        // A connection type above 0 counts as online; otherwise a short no-internet snackbar
        // appears if the view still exists, and offset stays where it was.
        if (NetworkUtils.getConnectionType(getContext()) > 0) fetchSongs(isRefreshing);
        else if (getView()!=null) Snackbar.make(getView(), getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show();
    }
    private void setLoading(boolean isLoading){
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE: View.GONE);
    }
    private void fetchSongs(boolean isRefreshing){
        // Any exception while building or sending the request is swallowed, leaving rows and
        // offset unchanged.
        try {
            setLoading(isRefreshing);
            // The second page, for example, asks for "&limit=25&offset=25&q=love".
            // The reply is placed by the offset it was asked for, not by a later one.
            final int requestOffset = offset;
            String query = "&limit=" + pageSize + "&offset=" + requestOffset + "&q=love";
            ApiRequest request = new TracksRequest(getContext(), query);
            request.setListener(new ApiCallback() {
                @Override
                public void onError(VolleyError error) {
                    // An error leaves offset and rows as they were, so the next scroll asks for
                    // the same page again.
                    setLoading(false);
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String result) {
                    setLoading(false);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // An empty array changes nothing, so scrolling on repeats the same offset.
                        if (jsonArray.length() > 0){
                            // Clearing only at offset 0 lets a refresh replace the list while
                            // later pages append to it.
                            if (requestOffset==0) adapter.items.clear();
                            // offset moves by pageSize even when tracks are skipped: a reply of 25
                            // with 20 streamable adds 20 rows and still sets offset to 25. It is
                            // set before the loop, so a JSONException part way through keeps both
                            // the rows already added and the new offset.
                            offset=requestOffset+pageSize;
                            for (int i=0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.getBoolean("streamable")) {
                                    JSONObject joData = new JSONObject();
                                    String id = jsonObject.getString("id");
                                    String title = jsonObject.getString("title");
                                    int duration = jsonObject.getInt("duration");
                                    String song_duration = CommonUtils.formatDuration(duration);
                                    String image_album = jsonObject.getString("artwork_url");
                                    String stream_url = jsonObject.getString("stream_url");
                                    joData.put("id", id);
                                    joData.put("music_title", title);
                                    joData.put("music_duration", song_duration);
                                    joData.put("image_album", image_album);
                                    // The uploader's username fills the albums field shown on the
                                    // row.
                                    joData.put("albums", jsonObject.getJSONObject("user").getString("username"));
                                    joData.put("image_thumb", image_album);
                                    // Type 2 marks online streams; the local list uses 3.
                                    joData.put("music_type", 2);
                                    // The playback URL carries the token from the app instance as
                                    // its consumer_key parameter.
                                    joData.put("music_path", stream_url +"?consumer_key="+ MyApp.Companion.getInstance().getToken());
                                    adapter.addSong(new SongItem(joData));
                                }
                            }
                        }
                        // A reply hides the shimmer only when it parses without error.
                        binding.shimmerLayout.stopShimmer();
                        binding.shimmerLayout.setVisibility(View.GONE);

                    } catch (JSONException ignored) {}
                }
            });
            request.send();
        }catch (Exception ignored){}
    }
    public ItemMapper<SingleItemObservable> createAdapter() {
        // Each online row uses item_binding_song with its SongItem bound as BR.item.
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_song));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A ClassCastException from an activity without SongRemovedListener is swallowed here.
        try {host= (SongRemovedListener) context;}
        catch (Exception ignored){}
    }
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in binding so that onViewCreated, which runs after this, can wire the adapter and
        // listeners.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_english_song, container, false);
        return binding.getRoot();
    }
}
