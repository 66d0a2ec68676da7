package com.kh.app.khmersongfree.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.lyrics.KhmerNewMusicRequest;
import com.kh.app.khmersongfree.databinding.ShimmerListBaseBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.databinding.mapper.c_2;
import app.recycler.binding.b_2;
import app.recycler.binding.d_2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists new songs from KhmerNewMusicRequest, 25 per request, with pull-to-refresh and loading of
 * more songs on scroll.
 */
public class NewSongFragment extends BaseFragment {

    private SongList adapter;
    private ShimmerListBaseBinding binding;
    private d_2 scrollListener;
    private SongRemovedListener host;

    private b_2<SongItem> itemClickListener = (data, v) -> {
        // Nothing opens when j() returns null.
        if(j()==null) return;
        new SongMenuDialog(j()).showSongMenuWithAlbum(data);
    };

    public b_2<SongItem> itemRemoveListener = (item, view) -> {
        // host is null when the attaching context is not a SongRemovedListener. indexOf gives -1
        // for an item not in the list, and that -1 is passed on unchanged.
        if(host!=null && item!=null){
            int pos = adapter.songs.indexOf(item);
            CommonUtils.playSongs(adapter.songs, pos);
            host.onSongRemoved(pos);
        }
    };

    private void loadNewSongs(boolean is_load_more){
        // Only later pages show the progress bar; the first load shows the shimmer started in
        // onViewCreated.
        setLoadingVisible(is_load_more);

        KhmerNewMusicRequest request = new KhmerNewMusicRequest(t());
        request.setLimit(pageSize);
        request.setOffset(pageNumber);
        request.setListener(new e.f.a.g.a() {
            @Override
            public void d(Exception e, JSONArray result) {
                if(e==null){
                    // pageNumber is an item offset (0, then 25, 50, ...). Only a fetch from 0
                    // replaces the list; later pages append.
                    if(pageNumber==0) adapter.songs.clear();
                    // advance the offset for the next page
                    pageNumber+=pageSize;

                    // An entry that fails to parse is skipped, and the rest are still added.
                    for (int i = 0; i<result.length(); i++) {
                        try {
                            adapter.addSong(new SongItem(result.getJSONObject(i)));
                        } catch (JSONException ignored) {
                        }
                    }

                    setLoadingVisible(false);
                    binding.shimmerLayout.d();
                    binding.shimmerLayout.setVisibility(View.GONE);
                }else{
                    // On failure the shimmer is left running; only the progress bar is hidden.
                    setLoadingVisible(false);
                }
            }
        });
        request.execute();
    }

    /**
     * Without a connection, songs already shown stay and a noInternet snackbar appears. With no
     * songs, rootLayout is shown and the shimmer is stopped.
     */
    private void refreshList(boolean flag){
        if(t()==null) return;

        final int status = e.f.a.f.a.a(t());
        if(status>0){
            binding.rootLayout.setVisibility(View.GONE);
            loadNewSongs(flag);
        }else{
            if(adapter.songs.size()>0){
                binding.rootLayout.setVisibility(View.GONE);
                if(W()!=null) Snackbar.make(W(),
                        U(R.string.noInternet), Snackbar.LENGTH_SHORT).N();
            }else {
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.d();
                binding.shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setLoadingVisible(boolean visible){
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void J0() {
        // Stops the shimmer before the super call.
        binding.shimmerLayout.d();
        binding.shimmerLayout.setVisibility(View.GONE);
        super.J0();
    }

    public NewSongFragment(String title) {
        this.setTitle2(title);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        adapter = new SongList();
        binding.setFragment(this);
        adapter.setListener(itemClickListener);
        binding.setViewModel(adapter);

        // Both values are set before the first refreshList, since the request reads them when it
        // is built.
        pageSize = 25;
        pageNumber = 0;
        binding.shimmerLayout.c();
        refreshList(false);

        // Each d() callback fetches from the offset already advanced by the last success.
        scrollListener = new d_2((LinearLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void d() {
                refreshList(true);
            }
        };
        binding.recyclerView.k(scrollListener);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is cleared at once, and the progress bar shows the reload. Offset
            // 0 makes the next success clear the list.
            binding.swipeRefresh.setRefreshing(false);
            pageSize = 25;
            pageNumber = 0;
            refreshList(true);
            scrollListener.e();
        });
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public c_2<e.f.a.e.b.a> createAdapter(){
        return new e.f.a.e.c.a<>(
                new AcceptAllFilter(2, R.layout.item_binding_song)
        );
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        try{
            // host stays null when the cast fails, and itemRemoveListener checks for that.
            host = (SongRemovedListener) c;
        }catch (Exception ignored){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newsong, container, false);

        return binding.getRoot();
    }
}
