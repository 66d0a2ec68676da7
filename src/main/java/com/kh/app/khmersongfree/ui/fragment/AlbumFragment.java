/*
 * Shows a paged list of songs from KhmerWeddingMusicRequest. It loads 25 songs at a time as the
 * user scrolls and starts over from the first page on pull-to-refresh. onCreateView inflates the
 * binding, and onViewCreated creates the shared SongList, binds it and triggers refreshContent.
 * refreshContent either calls fetchSongs or shows the offline state; the fetchSongs callback fills
 * songList and advances the inherited offset. Tapping a song opens a menu dialog, while
 * removeSongListener plays the list and reports a position to the host captured in onAttach.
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
import com.kh.app.khmersongfree.databinding.SongListBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.lyrics.KhmerWeddingMusicRequest;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.recycler.binding.ViewBinder;

import app.recycler.binding.EndlessScrollListener;

import app.network.callback.JsonArrayCallback;

import com.kh.app.khmersongfree.network.NetworkUtils;

import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;

import org.json.JSONArray;
import org.json.JSONException;

public class AlbumFragment extends BaseFragment {

    /**
     * Created in onViewCreated; the listeners and the request callback all read it, so none of
     * them may run before the view exists.
     */
    private SongList songList;
    private SongListBinding binding;
    /**
     * Holds the host context when it implements SongRemovedListener; when the cast fails, the
     * exception is swallowed and this stays null.
     */
    private SongRemovedListener callback;
    private EndlessScrollListener endlessScrollListener;

    /**
     * Installed as the SongList's listener; without an activity there is nothing to build the
     * dialog on, so the tap is ignored.
     */
    private ViewBinder<SongItem> songActionListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem item, View view) {
            if(getActivity() == null)
                return;
            new SongMenuDialog(getActivity()).showSongMenuWithAlbum(item);
        }
    };

    public ViewBinder<SongItem> removeSongListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem item, View view) {
            // Index of the tapped song in the current list, used both as the playback start and as
            // the position handed to the host.
            int position = songList.items.indexOf(item);
            CommonUtils.playSongs(songList.items, position);
            callback.onSongRemoved(position);
        }
    };

    // The framework builds the fragment again with no arguments when it restores it.
    public AlbumFragment(){
    }

    public AlbumFragment(String title){
        this.setTitle(title);
    }

    private void fetchSongs(){
        setLoading(true);
        KhmerWeddingMusicRequest request = new KhmerWeddingMusicRequest(getContext());
        // Example: with pageSize 25 and offset 0 this asks for items 0 to 24; a success sets
        // offset to 25, so the next scroll asks from 25, then 50.
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = offset;
        request.setOffset(requestOffset);

        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray array) {
                if(e == null){
                    // Only a first-page reply empties the list, which is how pull-to-refresh
                    // replaces old rows instead of appending duplicates.
                    if(requestOffset == 0){
                        songList.items.clear();
                    }
                    // Moves on by a full page even when fewer rows came back; a failed request
                    // leaves offset unchanged, so the same page is asked for again.
                    offset = requestOffset + pageSize;
                    for(int i = 0; i < array.length(); i++){
                        try {
                            songList.addSong(new SongItem(array.getJSONObject(i)));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Runs after failures as well, so the progress bar never stays up once the request
                // has answered.
                setLoading(false);
            }
        });
        request.execute();
    }

    private void refreshContent(){
        if(getContext() == null) return;
        if(NetworkUtils.getConnectionType(getContext()) > 0){
            binding.containerLayout.setVisibility(View.GONE);

            fetchSongs();

        } else {
            // When offline with rows already shown, the rows stay and a short notice appears; the
            // container layout is revealed only when nothing has loaded yet.
            if(songList.items.size() > 0) {
                binding.containerLayout.setVisibility(View.GONE);
                if (getView() != null){
                    Snackbar.make(getView(), getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                binding.containerLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    private void setLoading(boolean loading){
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Must exist before the binding, the listener and the first refreshContent, all of which
        // read it.
        songList = new SongList();

        binding.setFragment(this);

        songList.setListener(songActionListener);
        binding.setViewModel(songList);

        pageSize = 25;
        offset = 0;
        refreshContent();
        // Scrolling near the end calls refreshContent, which fetches the page at the current
        // offset.
        endlessScrollListener = new EndlessScrollListener((LinearLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                refreshContent();
            }
        };

        binding.recyclerView.addOnScrollListener(endlessScrollListener);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            pageSize = 25;
            offset = 0;

            refreshContent();
            // Clears the scroll listener's own state so that loading more works again after the
            // list restarts from the top.
            endlessScrollListener.reset();
        });
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * Every item is rendered with item_binding_song through the BR.item binding variable.
     */
    public ItemMapper<SingleItemObservable> createAdapter() {
        return new CompositeItemMapper<>(
                new AcceptAllFilter(BR.item,R.layout.item_binding_song));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callback = (SongRemovedListener)context;
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weddingsong, container, false);

        return binding.getRoot();
    }
}
