/*
 * Searches songs remotely with paging, using one of two sources picked by filterType. Value 0 goes
 * to searchValsaZo, which uses SearchSongRequest and reads a JSON array of song objects. Any other
 * value goes to searchSoundCloud, which uses TracksRequest and converts streamable tracks into the
 * same song JSON. Each text change or submit resets offset to 0 and pageSize to 25, clears the
 * list, resets the EndlessScrollListener and calls performSearch. Scrolling near the end calls
 * performSearch again with the stored query. A non-empty reply advances offset by pageSize, and
 * the filter comes from the options menu or from intent extras read in onCreateOptionsMenu.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.SearchMusicBaseBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.lyrics.SearchSongRequest;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.services.api.ApiCallback;
import com.kh.app.khmersongfree.services.api.ApiRequest;
import com.kh.app.khmersongfree.services.request.TracksRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import com.android.volley.VolleyError;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.network.callback.JsonArrayCallback;
import app.recycler.binding.EndlessScrollListener;
import app.recycler.binding.ViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMusicActivity extends BaseDrawerActivity {

    /**
     * 0 sends performSearch to searchValsaZo and any other value to searchSoundCloud; set from the
     * filter menu or the filterId extra.
     */
    private int filterType = 0;
    /**
     * -1 means no filter item to mark as checked; otherwise it holds a menu item id.
     */
    private int checkedFilterId = -1;
    private int pageSize = 25;
    /**
     * Start of the next page to request: reset to 0 on each new query and moved forward by
     * pageSize after each non-empty page.
     */
    private int offset = 0;
    private SearchMusicBaseBinding binding;
    private SongList adapter;
    /**
     * Last text from onQueryTextChange; onLoadMore pages with it, and each reply is compared
     * against it.
     */
    private String query="";
    private EndlessScrollListener endlessScrollListener;
    /**
     * Items of type 2 get the simple menu; every other type gets the menu that includes the album.
     */
    private ViewBinder<SongItem> menuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem songItem, View view) {
            if (songItem.getType() == 2) {
                new SongMenuDialog(SearchMusicActivity.this).showSimpleSongMenu(songItem);
            } else {
                new SongMenuDialog(SearchMusicActivity.this).showSongMenuWithAlbum(songItem);
            }
        }
    };

    /**
     * Starts playback of the whole result list from the tapped item before handing that position
     * to onSongRemoved.
     */
    public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem songItem, View view) {
            int position = adapter.items.indexOf(songItem);
            CommonUtils.playSongs(adapter.items, position);
            onSongRemoved(position);
        }
    };

    private void setupToolbar() {
        // The title is set only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("\u179f\u17d2\u179c\u17c2\u1784\u179a\u1780");
        }
    }


    /**
     * Reads the offset field when the request is built. The list is cleared only when a first page
     * arrives, so old results stay visible until then. A reply for text no longer searched is
     * dropped.
     */
    private void searchValsaZo(String query){
        try{
            setLoading(true);
            updateEmptyState(false);
            SearchSongRequest songRequest = new SearchSongRequest(this);
            songRequest.setTitle(query);
            songRequest.setLimit(pageSize);
            // The reply is placed by the offset it was asked for, not by a later one.
            final int requestOffset = offset;
            songRequest.setOffset(requestOffset);
            songRequest.setListener(new JsonArrayCallback() {
                @Override
                public void onResult(Exception error, JSONArray array) {
                    // query here is this call's parameter, captured by the callback; if the user
                    // has typed since, the field holds newer text, so this reply is ignored and
                    // paging state stays as it is.
                    if(!query.equals(SearchMusicActivity.this.query)) return;
                    if(error == null){
                        setLoading(false);
                        if(array.length() > 0){
                            // Only a first page replaces the list, so later pages append below the
                            // earlier ones.
                            if(requestOffset == 0){
                                adapter.items.clear();
                            }
                            // Moves forward by pageSize, not by the count received: a first reply
                            // of 10 items at offset 0 still sets offset to 25.
                            offset = requestOffset + pageSize;
                            for (int i=0; i<array.length(); i++){
                                try {
                                    // An entry that fails to parse is skipped and the loop goes
                                    // on.
                                    SongItem songItem = new SongItem(array.getJSONObject(i));
                                    adapter.addSong(songItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            // An empty page shows the not-found view only when the list is also
                            // empty, so paging past the last page keeps earlier results.
                            updateEmptyState(true);
                        }
                    }else{
                        updateEmptyState(true);
                    }
                }
            });
            songRequest.execute();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The limit and offset arguments build the URL, and the reply is placed by that offset. Paging
     * state lives in the offset field, which this method's parameter shadows. A reply for text no
     * longer searched is dropped.
     */
    private void searchSoundCloud(String query,int limit, int offset){
        try{
            setLoading(true);
            updateEmptyState(false);
            // With limit 25, offset 50 and text x the option string is &limit=25&offset=50&q=x,
            // with the text URL-encoded.
            String option = "&limit="+limit+"&offset="+offset+"&q=" + CommonUtils.urlEncode(query);
            ApiRequest search = new TracksRequest(this, option);
            search.setListener(new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    // Same stale-reply check as in searchValsaZo: a reply for text no longer in
                    // the query field is ignored.
                    if(!query.equals(SearchMusicActivity.this.query)) return;
                    setLoading(false);
                    try {
                        JSONArray tracks = new JSONArray(result);
                        if(tracks.length() > 0){
                            // This is the offset parameter the request was sent with, so only a
                            // first page clears the list.
                            if(offset == 0){
                                adapter.items.clear();
                            }
                            // The field is named explicitly because the parameter hides it; the
                            // step is pageSize even when some tracks were skipped as not
                            // streamable.
                            SearchMusicActivity.this.offset = offset + pageSize;
                            for(int i=0; i<tracks.length(); i++){
                                JSONObject song = tracks.getJSONObject(i);
                                // Tracks not marked streamable are left out; getBoolean throws
                                // when the key is missing, which ends the loop through the catch
                                // below and keeps the tracks already added.
                                if(song.getBoolean("streamable")){
                                    // Rebuilds the track in the key set SongItem reads, with
                                    // music_type 2.
                                    JSONObject obj = new JSONObject();
                                    obj.put("id", song.getString("id"));
                                    obj.put("music_title", song.getString("title"));
                                    obj.put("music_duration", CommonUtils.formatDuration(song.getInt("duration")));
                                    obj.put("image_album", song.getString("artwork_url"));
                                    String artist = song.getJSONObject("user").getString("username");
                                    obj.put("albums", artist);
                                    obj.put("image_thumb", song.getString("artwork_url"));
                                    obj.put("music_type", 2);
                                    // The playback path is the stream URL with the app token
                                    // appended as consumer_key.
                                    String path = song.getString("stream_url") + "?consumer_key=" + MyApp.Companion.getInstance().getToken();
                                    obj.put("music_path",path);
                                    SongItem songItem = new SongItem(obj);
                                    adapter.addSong(songItem);
                                }
                            }
                            setLoading(false);
                        }else{
                            updateEmptyState(true);
                        }
                    } catch (Exception e) {
                        // A parse or missing-key failure only hides the progress bar; the
                        // not-found view is not updated.
                        setLoading(false);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    setLoading(false);
                    // A network error shows the not-found view only if nothing is listed yet.
                    updateEmptyState(true);
                }
            });
            search.send();
        }catch(Exception ignored){
            setLoading(false);
        }
    }

    private void restoreFilterChecked(Menu menu, int filterId) {
        // -1 means nothing was chosen, so the menu keeps its default check state.
        if(filterId == -1){return;}
        MenuItem item = menu.findItem(filterId);
        if (item == null) {
            return;
        }
        item.setChecked(true);
        int id = item.getItemId();
        // Only the two filter items set filterType; any other id returns without making the item
        // checkable.
        switch (id) {
            case R.id.menu_filter_khmer_music:
                filterType = 0;
                break;
            case R.id.menu_filter_sound_cloud:
                filterType = 1;
                break;
            default:
                return;
        }
        item.setCheckable(true);
    }


    private void updateEmptyState(Boolean isEmpty){
        // Hides the progress bar first on every call.
        setLoading(false);
        // The not-found view changes only while the list is empty; with results on screen it is
        // left alone.
        if(adapter.items.size() == 0){
            binding.notFoundView.setVisibility(isEmpty? View.VISIBLE : View.GONE);
        }
    }

    private void setLoading(boolean isLoading) {
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void performSearch(String query) {
        // Empty text sends no request, so clearing the search box leaves an empty list and nothing
        // is fetched.
        if (!TextUtils.isEmpty(query)) {
            setLoading(false);
            if(filterType == 0){
                searchValsaZo(query);
            }else{
                // Passes the current paging fields, which searchSoundCloud copies into its own
                // parameters.
                searchSoundCloud(query, pageSize, offset);
            }
        }
    }

    @Override
    protected String getTitleKey() {
        return null;
    }

    public ItemMapper<SingleItemObservable> createItemAdapter() {
        return new CompositeItemMapper<>(
                new AcceptAllFilter(BR.item,R.layout.item_binding_song)
        );
    }
    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Exceptions from the superclass or from hiding the controller are swallowed.
        try{
            super.onBroadcastReceived(intent);
            if(intent.getAction() == null){
                return;
            }
            // The close-music broadcast hides the player controller on this screen.
            if(intent.getAction().equals("com.kh.app.khmersongfree.closemusic")){
                hideControllerFragment();
            }
        }catch(Exception ignored){
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_music);
        adapter = new SongList();
        binding.setActivity(this);
        adapter.setListener(menuListener);
        binding.setSearchViewModel(adapter);
        setupToolbar();
        // The cast requires the recycler view's layout manager to be a LinearLayoutManager.
        endlessScrollListener = new EndlessScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Loading more reuses the stored query and the current offset, so it asks for the
                // page after the last one received.
                performSearch(query);
            }
        };
        binding.recyclerView.addOnScrollListener(endlessScrollListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchItem.expandActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchItem.expandActionView();
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                onBackPressed();
                return false; // Return false to keep the action view expanded
            }
        });
        // Attached before the intent's query is set below, so that setQuery starts a search.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each edit starts over with the first page, an empty list and a reset scroll
                // listener, so later loads begin again from the top.
                pageSize = 25;
                offset = 0;
                adapter.items.clear();
                endlessScrollListener.reset();
                query = newText;
                performSearch(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                pageSize = 25;
                offset = 0;
                adapter.items.clear();
                endlessScrollListener.reset();
                // Submit also drops focus from the field and returns true, so the SearchView does
                // nothing further.
                searchView.clearFocus();
                performSearch(query);
                return true;
            }
        });
        // Extras are read before setQuery so the search it starts uses the passed filter.
        if(getIntent().getExtras() != null){
            // Handle filter
            filterType = getIntent().getIntExtra("filterId", 0);
            checkedFilterId = getIntent().getIntExtra("filterItemCheckedId",0);
            String query = getIntent().getStringExtra("query");
            searchView.setQuery(query, false);
        }
        // Runs after the extras, so a checked filter item can override the filterType taken from
        // filterId.
        restoreFilterChecked(menu, checkedFilterId);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Changing the filter only updates state; the new source is used on the next
            // performSearch call.
            case R.id.menu_filter_khmer_music:
                filterType = 0;
                checkedFilterId = item.getItemId();
                item.setChecked(true);
                break;
            case R.id.menu_filter_sound_cloud:
                filterType = 1;
                checkedFilterId = item.getItemId();
                item.setChecked(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
