/*
 * Shows a paged list of old songs from the server, 25 per request, with a progress bar during each
 * fetch and containerLayout when offline with nothing listed. onViewCreated creates the SongList
 * adapter, resets the pageSize and offset inherited from BaseFragment, and calls refreshList,
 * which checks connectivity before loadOldSongs sends a request. Scrolling near the end and
 * pull-to-refresh both come back through refreshList. The reply callback advances offset only on
 * success, so every path shares one paging position. Tapping a song opens its menu.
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
import com.kh.app.khmersongfree.lyrics.KhmerOldMusicRequest;
import com.kh.app.khmersongfree.databinding.PlaylistBinding;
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

public class OldSongFragment extends BaseFragment {

    /**
     * Bound to the view model. An offset-0 reply clears it, addSong grows it, and refreshList
     * checks its size when offline.
     */
    private SongList adapter;
    private PlaylistBinding binding;
    private EndlessScrollListener scrollListener;
    /**
     * Set in onAttach only when the context implements SongRemovedListener; the failed cast is
     * swallowed.
     */
    private SongRemovedListener host;

    private ViewBinder<SongItem> itemClickListener = (data, v) -> {
        // Nothing opens when getActivity() returns null.
        if(getActivity()==null) return;
        new SongMenuDialog(getActivity()).showSongMenuWithAlbum(data);
    };

    /**
     * Starts playback of the list at the item's position and reports that same position to the
     * host.
     */
    public ViewBinder<SongItem> itemRemoveListener = (item, view) -> {
        int pos = adapter.items.indexOf(item);
        CommonUtils.playSongs(adapter.items, pos);
        host.onSongRemoved(pos);
    };

    /**
     * Created with the fragment. Its single AcceptAllFilter binds each item to item_binding_song
     * through BR.item.
     */
    public ItemMapper<app.databinding.observable.SingleItemObservable> itemAdapter = new app.databinding.mapper.CompositeItemMapper<>(
            new AcceptAllFilter(BR.item, R.layout.item_binding_song)
    );

    /**
     * The progress bar shows for every fetch, first or later, and hides after any reply. A failure
     * leaves offset and the list unchanged, so the next call asks for the same page again.
     */
    private void loadOldSongs(){
        setLoadingVisible(true);
        KhmerOldMusicRequest request = new KhmerOldMusicRequest(getContext());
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

                    // A row that fails to parse is dropped silently. offset still moves by the
                    // full pageSize, so a page can add fewer songs.
                    for (int i = 0; i<result.length(); i++) {
                        try {
                            adapter.addSong(new SongItem(result.getJSONObject(i)));
                        } catch (JSONException ignored) {
                        }
                    }
                }
                setLoadingVisible(false);
            }
        });
        request.execute();
    }

    /**
     * Online, containerLayout is hidden and a page is fetched from the current offset. Offline,
     * songs already listed stay and a noInternet snackbar appears, or containerLayout is shown
     * when the list is empty. Returns at once while detached.
     */
    private void refreshList(){
        if(getContext()==null) return;

        final int status = com.kh.app.khmersongfree.network.NetworkUtils.getConnectionType(getContext());
        if(status>0){
            binding.containerLayout.setVisibility(View.GONE);
            loadOldSongs();
        }else{
            if(adapter.items.size()>0){
                binding.containerLayout.setVisibility(View.GONE);
                if(getView()!=null) Snackbar.make(getView(),
                        getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show();
            }else binding.containerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setLoadingVisible(boolean visible){
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // The framework builds the fragment again with no arguments when it restores it.
    public OldSongFragment() {
    }

    public OldSongFragment(String title) {
        this.setTitle(title);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        adapter = new SongList();
        binding.setFragment(this);
        adapter.setListener(itemClickListener);
        binding.setViewModel(adapter);

        // Reset with each new view, since the fields can outlive it: the fresh adapter starts
        // again at offset 0.
        pageSize = 25;
        offset = 0;

        refreshList();

        scrollListener = new EndlessScrollListener((LinearLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Each onLoadMore() callback fetches from the offset already advanced by the last success.
                refreshList();
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        // The swipe spinner is hidden at once and the progress bar takes over. Offset 0 makes the
        // reply replace the list.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            pageSize = 25;
            offset = 0;
            refreshList();
            scrollListener.reset();
        });
    }

    @Override
    public String getTitle() {
        return super.getTitle();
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

    /**
     * Runs before onViewCreated, which reads binding for everything it sets up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oldsong, container, false);

        return binding.getRoot();
    }
}
