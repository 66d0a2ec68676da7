/*
 * Searches songs stored on the device as the user types. Each change to the SearchView text calls
 * searchLocal. That method clears the SongList, asks LocalMusicRepository for matches and turns
 * each LocalTrack into the JSON shape SongItem is built from. The query is kept in a field, saved
 * in the instance state and put back into the SearchView when the options menu is built. Row menu
 * taps open SongMenuDialog, and removeListener plays the listed songs from the tapped one.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.ActivitySearchLocalMusicBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.media.LocalMusicRepository;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.MiscUtils;

import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocalMusicActivity extends BaseDrawerActivity implements SearchView.OnQueryTextListener {

    private ActivitySearchLocalMusicBinding binding;
    private SongList adapter;
    /**
     * Plays the current result list starting at the tapped song, hands its position to
     * onSongRemoved, then closes the keyboard.
     */
    public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem songItem, View view) {
            // indexOf relies on SongItem equality and gives -1 when the item is no longer in the
            // list.
            int position = adapter.items.indexOf(songItem);
            CommonUtils.playSongs(adapter.items, position);
            onSongRemoved(position);
            MiscUtils.hideKeyboard(SearchLocalMusicActivity.this);
        }
    };
    private SearchView searchView;
    private String query;

    /**
     * Opens the simple song menu for a row; every local result gets this same variant.
     */
    private ViewBinder<SongItem> songMenuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem songItem, View view) {
            new SongMenuDialog(SearchLocalMusicActivity.this).showSimpleSongMenu(songItem);
        }
    };

    /**
     * Each search replaces the list contents. When nothing matches, emptyText is shown and the
     * list stays empty.
     */
    private void searchLocal(String query){
        // Stored so onSaveInstanceState can keep the text across recreation.
        this.query = query;
        // Cleared before the lookup, so each call shows only matches for the current text.
        adapter.items.clear();
        ArrayList<LocalTrack> songs = LocalMusicRepository.search(this, query);
        if(songs.size() > 0){
            binding.emptyText.setVisibility(View.GONE);
            for (LocalTrack song : songs){
                try {
                    JSONObject obj = new JSONObject();
                    // The duration is read by Date as milliseconds from the epoch, and only
                    // minutes and seconds are printed: 185000 gives 03:05, and hours are not part
                    // of the pattern.
                    SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("mm:ss", Locale.getDefault());
                    // The duration is a length of time, not a moment, so no local offset applies
                    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formatDuration = timeFormat.format(new Date(song.duration));
                    // The file path is made a file URI once, and its path part, the file path
                    // itself, serves as the artwork, thumbnail and playback source.
                    Uri  SongUri = Uri.fromFile(new File(song.path));
                    obj.put("id", String.valueOf(song.id));
                    obj.put("music_title", song.title);
                    obj.put("music_duration", formatDuration);
                    obj.put("image_album", SongUri.getPath());
                    obj.put("albums", song.album);
                    obj.put("image_thumb", SongUri.getPath());
                    // Same keys as the remote track conversion in SearchMusicActivity, which
                    // writes music_type 2; local items carry 3.
                    obj.put("music_type", 3);
                    obj.put("music_path", SongUri.getPath());
                    adapter.addSong(new SongItem(obj));
                } catch (JSONException ignored) {
                }
            }
        } else {
            // The list was cleared above, so the empty message appears over an empty list.
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected String getTitleKey() {
        return null;
    }

    public ItemMapper<SingleItemObservable> createItemAdapter() {
        return new CompositeItemMapper<>(
                new AcceptAllFilter(BR.item,R.layout.item_binding_local_song)
        );
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Every keystroke runs a fresh local search; returning false leaves the SearchView's
        // default handling in place.
        searchLocal(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Results already follow each text change, so submit adds nothing here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_local_music);
        MyApp.Companion.getInstance().setStatusBarColor(this, ThemeStore.primaryColor(this));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if the toolbar did not become the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState != null) {
            // Restored here because onCreateOptionsMenu runs after onCreate and puts this text
            // back into the search field.
            query = savedInstanceState.getString("query");
        }
        adapter = new SongList();
        // The layout receives this activity and the SongList, with songMenuListener handling each
        // row's menu action.
        binding.setActivity(this);
        adapter.setListener(songMenuListener);
        binding.setModel(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Tweak SearchView's interface to suit our needs
        searchItem.expandActionView();
        // Collapsing the search field leaves the screen through onBackPressed instead of showing a
        // collapsed toolbar.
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

        // Restore query
        searchView.setQuery(query, false);

        // Posting means the listener is attached after the setQuery call above, so restoring the
        // saved text does not itself reach onQueryTextChange.
        searchView.post(() -> searchView.setOnQueryTextListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same key that onCreate reads back.
        outState.putString("query", query);
    }

}
