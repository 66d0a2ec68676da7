/*
 * Shows a paged list of new songs from the server, 25 per request, with a shimmer placeholder on
 * the first load and noConnectionLayout when offline with nothing listed. onViewCreated builds the
 * SongList adapter, resets the inherited pageSize and offset, and calls refreshList. refreshList
 * checks connectivity before loadNewSongs sends a request, and both endless scrolling and
 * pull-to-refresh go back through it. The reply callback advances offset only on success, so all
 * three paths share one paging position. Tapping a song opens its menu.
 */
package com.kh.app.khmersongfree.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.lyrics.KhmerNewMusicRequest;
import com.kh.app.khmersongfree.databinding.ShimmerListBaseBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.databinding.mapper.ItemMapper;
import app.recycler.binding.ViewBinder;
import app.recycler.binding.EndlessScrollListener;

import org.json.JSONArray;
import org.json.JSONException;

public class NewSongFragment extends BaseFragment {

    /**
     * Bound to the view model. An offset-0 reply clears it, addSong grows it, and refreshList
     * checks whether it is empty when offline.
     */
    private SongList adapter;
    private ShimmerListBaseBinding binding;
    private EndlessScrollListener scrollListener;
    /**
     * Null unless the attached context implements SongRemovedListener; onAttach swallows the
     * failed cast.
     */
    private SongRemovedListener host;

    private ViewBinder<SongItem> itemClickListener = (data, v) -> {
        // Nothing opens when getActivity() returns null.
        if(getActivity()==null) return;
        new SongMenuDialog(getActivity()).showSongMenuWithAlbum(data);
    };

    /**
     * indexOf gives -1 for an item no longer in the list, and that -1 is passed to both playSongs
     * and the host.
     */
    public ViewBinder<SongItem> itemRemoveListener = (item, view) -> {
        if(host!=null && item!=null){
            int pos = adapter.items.indexOf(item);
            CommonUtils.playSongs(adapter.items, pos);
            host.onSongRemoved(pos);
        }
    };

    /**
     * is_load_more only decides whether the progress bar shows while fetching; the first load
     * passes false and relies on the shimmer. A failed reply hides the bar but leaves offset, the
     * list and the shimmer untouched, so the next attempt asks for the same page.
     */
    private void loadNewSongs(boolean is_load_more){
        setLoadingVisible(is_load_more);

        KhmerNewMusicRequest request = new KhmerNewMusicRequest(getContext());
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = offset;
        request.setOffset(requestOffset);
        request.setListener(new app.network.callback.JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray result) {
                if(e==null){
                    // offset counts items (0, then 25, 50, ...). Only a fetch from 0
                    // replaces the list; later pages append.
                    if(requestOffset==0) adapter.items.clear();
                    // advance the offset for the next page
                    offset=requestOffset+pageSize;

                    // A row that fails to parse is skipped, so a page may add fewer than pageSize
                    // songs while offset still moves by the full pageSize.
                    for (int i = 0; i<result.length(); i++) {
                        try {
                            adapter.addSong(new SongItem(result.getJSONObject(i)));
                        } catch (JSONException ignored) {
                        }
                    }

                    setLoadingVisible(false);
                    // The shimmer stops here only on success. After a failed first load it keeps
                    // running until onPause, a later success or an offline refresh with an empty
                    // list.
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                }else{
                    setLoadingVisible(false);
                }
            }
        });
        request.execute();
    }

    /**
     * Without a connection, songs already shown stay and a noInternet snackbar appears. With no
     * songs, noConnectionLayout is shown and the shimmer is stopped.
     */
    private void refreshList(boolean flag){
        // Nothing runs while detached, so binding and adapter are never touched then. flag is
        // passed on unchanged as is_load_more.
        if(getContext()==null) return;

        final int status = com.kh.app.khmersongfree.network.NetworkUtils.getConnectionType(getContext());
        if(status>0){
            binding.noConnectionLayout.setVisibility(View.GONE);
            loadNewSongs(flag);
        }else{
            if(adapter.items.size()>0){
                binding.noConnectionLayout.setVisibility(View.GONE);
                if(getView()!=null) Snackbar.make(getView(),
                        getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show();
            }else {
                binding.noConnectionLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setLoadingVisible(boolean visible){
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // onViewCreated is the only place the shimmer starts, so coming back after a pause shows
        // no placeholder.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        super.onPause();
    }

    // The framework builds the fragment again with no arguments when it restores it.
    public NewSongFragment() {
    }

    public NewSongFragment(String title) {
        this.setTitle(title);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        adapter = new SongList();
        binding.setFragment(this);
        adapter.setListener(itemClickListener);
        binding.setViewModel(adapter);

        // Paging restarts with every new view because the fragment's fields can outlive it: the
        // fresh adapter starts again at offset 0.
        pageSize = 25;
        offset = 0;
        binding.shimmerLayout.startShimmer();
        refreshList(false);

        // Each onLoadMore() callback fetches from the offset already advanced by the last success.
        scrollListener = new EndlessScrollListener((LinearLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                refreshList(true);
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        // The swipe spinner is hidden at once, and because flag is true the progress bar shows the
        // fetch instead. Offset 0 makes the reply replace the list rather than append to it.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            pageSize = 25;
            offset = 0;
            refreshList(true);
            scrollListener.reset();
        });
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * Builds a new mapper on each call, with one AcceptAllFilter that binds items to
     * item_binding_song through BR.item.
     */
    public ItemMapper<app.databinding.observable.SingleItemObservable> createAdapter(){
        return new app.databinding.mapper.CompositeItemMapper<>(
                new AcceptAllFilter(BR.item, R.layout.item_binding_song)
        );
    }

    /**
     * A context that is not a SongRemovedListener leaves host null instead of failing the attach.
     */
    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        try{
            host = (SongRemovedListener) c;
        }catch (Exception ignored){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newsong, container, false);

        return binding.getRoot();
    }
}
