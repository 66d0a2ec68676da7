/*
 * Shows a grid of albums from the server, loaded 30 at a time, and opens an album's song list on
 * tap. offset is the shared paging state: loadAlbums captures it for each request, and a non-empty
 * reply moves it forward by pageSize; a reply for offset 0 first clears the adapter. refreshAlbums
 * checks connectivity before the first load, swipe-to-refresh resets paging and the endless scroll
 * listener, and scrolling near the end calls loadAlbums for the next page. Submitting a search
 * filters the adapter.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.AlbumCardAdapter;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.databinding.DrawerMainBaseBinding;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.lyrics.AlbumListRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import app.recycler.binding.EndlessScrollListener;
import app.network.callback.JsonArrayCallback;

import com.kh.app.khmersongfree.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAlbumActivity extends BaseDrawerActivity {


    private DrawerMainBaseBinding binding;
    private AlbumCardAdapter adapter;

    /**
     * pageSize is the limit per request, and offset is the start of the next page to ask for; both
     * return to 30 and 0 on refresh and in onStart.
     */
    private int pageSize = 30;
    private int offset = 0;

    private EndlessScrollListener scrollListener;

    /**
     * On success the spinner hides and the rows are appended. An empty reply leaves offset
     * unchanged, so the next scroll asks for the same page again. On an error only the spinner
     * hides.
     */
    private void loadAlbums() {
        setLoading(true);
        AlbumListRequest request = new AlbumListRequest(this);
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = offset;
        request.setOffset(requestOffset);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray jsonArray) {
                if (e == null) {
                    setLoading(false);

                    if (jsonArray.length() > 0) {

                        // The list is replaced only when the first page comes back non-empty, so a
                        // refresh that returns nothing keeps the albums already shown.
                        if (requestOffset == 0)
                            adapter.clear();

                        // The offset moves forward by the full page size whatever the row count:
                        // requestOffset 30 gives 60 even if only 12 rows came back.
                        offset = requestOffset + pageSize;

                        // Each row needs id, title_album and images_album as strings; a row
                        // missing any of them is skipped without notice.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                Album album = new Album();
                                album.setId(jsonObject.getString("id"));
                                album.setTitle(jsonObject.getString("title_album"));
                                album.setImage(jsonObject.getString("images_album"));
                                adapter.addAlbum(album);

                            } catch (JSONException e1) {
                            }
                        }

                    }

                } else {
                    setLoading(false);
                }
            }
        });

        request.execute();

    }

    /**
     * Here getConnectionType returns an int, and any value above 0 counts as online. When
     * offline, the no-connection image appears only if no albums are loaded yet. In every other case it
     * is hidden.
     */
    private void refreshAlbums() {
        if (NetworkUtils.getConnectionType(this) > 0)
            loadAlbums();
        else {
            setLoading(false);
            Snackbar snackbar = Snackbar
                    .make(binding.recyclerView, getResources().getString(R.string.noInternet), Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
            if (adapter.getItemCount() <= 0) {
                binding.noConnectionImage.setVisibility(View.VISIBLE);
                return;
            }


        }
        binding.noConnectionImage.setVisibility(View.GONE);
    }

    /**
     * This is the progress bar, not the swipe spinner; GONE frees its space.
     */
    private void setLoading(boolean isLoading) {
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getTitleKey() {
        return getResources().getString(R.string.title_album);
    }

    /**
     * A closemusic broadcast hides the player controller; any exception, including one from the
     * base handler, is swallowed.
     */
    @Override
    protected void onBroadcastReceived(Intent intent) {
        try {
            super.onBroadcastReceived(intent);
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
                hideControllerFragment();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_all_album);

        try {
            // A failure in drawer setup is printed and the screen carries on without it.
            setupToolbarAndDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The swipe spinner stops at once and the progress bar shows the load instead. Resetting
        // offset to 0 makes the reply replace the list. scrollListener is only assigned later in
        // onCreate, but a refresh can only fire after onCreate has finished, so it is set by then.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            setLoading(false);
            pageSize = 30;
            offset = 0;
            refreshAlbums();
            scrollListener.reset();
        });

        adapter = new AlbumCardAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(album -> ListMusicInAlbumActivity.openAlbum(ListAlbumActivity.this, album));


        // Two columns, or three on tablets; the same count goes to the spacing decoration so the
        // gaps match the grid.
        int numColumn = 2;

        if (TabletChecker.isTablet(this)) {
            numColumn = 3;
        }

        // GridLayoutManager is a LinearLayoutManager, which the cast in the scroll listener relies
        // on.
        final LinearLayoutManager lManager = new GridLayoutManager(this, numColumn);

        lManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(lManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(numColumn, CommonUtils.dpToPx(5, this), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load runs before scrollListener exists; refreshAlbums does not touch it.
        refreshAlbums();

        // onLoadMore calls loadAlbums, which reads offset at call time, so each scroll-triggered
        // load asks for the page after the last non-empty reply.
        scrollListener = new EndlessScrollListener((GridLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadAlbums();
            }
        };

        binding.recyclerView.addOnScrollListener(scrollListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter your list from your input
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, including the return from an album screen, but nothing is
        // reloaded. The next scroll load then asks for offset 0, and a non-empty reply clears and
        // replaces the grid.
        pageSize = 30;
        offset = 0;

    }
}
