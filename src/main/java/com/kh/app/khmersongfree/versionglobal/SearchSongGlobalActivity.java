/*
 * Search screen that pages through a remote tracks endpoint and shows the results in a data-bound
 * RecyclerView list. Each edit in the search bar clears the list, resets paging to 20 per page at
 * offset 0, stores the text and requests the first page. Scrolling then calls triggerSearch with
 * the stored query to fetch further pages. Each reply is filtered to streamable tracks, turned
 * into the JSON shape SongItem is built from, and appended to the adapter. Tapping a song plays
 * the whole list from that row, opens the player screen and closes this one.
 */
package com.kh.app.khmersongfree.versionglobal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.SearchSongBindingBase;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.services.api.ApiCallback;
import com.kh.app.khmersongfree.services.api.ApiRequest;
import com.kh.app.khmersongfree.services.request.TracksRequest;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import com.android.volley.VolleyError;

import app.databinding.mapper.ItemMapper;
import app.recycler.binding.ViewBinder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchSongGlobalActivity extends BaseMediaActivity {

    private SearchSongBindingBase binding;
    private SongList adapter;
    private String query = "";
    private EndlessScrollListener scrollListener;
    /**
     * Option clicks open a song menu. Play clicks are exposed through getPlayClickListener, and
     * the activity itself is bound into the layout.
     */
    private final ViewBinder<SongItem> optionsClickListener = (song, view) -> showSongMenu(this, song, view);
    private ViewBinder<SongItem> playClickListener = (song, v) -> playSong(this, song, v);

    /**
     * Static accessors that let EndlessScrollListener read the query and start a search.
     */
    public static final String getQuery(SearchSongGlobalActivity activity) {
        return activity.query;
    }

    public static final void triggerSearch(SearchSongGlobalActivity activity, String query) {
        activity.performSearch(query);
    }

    private static final void playSong(SearchSongGlobalActivity activity, SongItem item, View view) {
        SongList songList = activity.adapter;
        // indexOf matches with equals and returns the first matching position.
        int position = songList.items.indexOf(item);
        CommonUtils.playSongs(songList.items, position);
        // Moves the control fragment to the chosen index and seeks it to 0 through the base class.
        activity.onSongRemoved(position);

        final Intent intent = new Intent(activity, ModernPlayerActivity.class);
        // CLEAR_TOP brings an existing player activity forward, clearing the activities above it,
        // and finish then removes this search screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_INDEX", position);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The offset argument goes into the request, and the callback uses it to decide whether to
     * clear and where the next page starts. A reply for text no longer searched is dropped.
     */
    private final void loadSongs(String query, int pageSize, int offset) {
        try {
            setLoading(true);
            updateEmptyView(false);

            // The query goes through CommonUtils.urlEncode; for example, page size 20 at offset 40
            // gives "&limit=20&offset=40&q=" followed by the encoded text.
            String params = "&limit=" + pageSize + "&offset=" + offset + "&q=" + CommonUtils.urlEncode(query);
            ApiRequest request = new TracksRequest(this, params);
            request.setListener(new ApiCallback() {
                @Override
                public void onError(VolleyError error) {
                    setLoading(false);
                    updateEmptyView(true);
                }

                @Override
                public void onSuccess(String response) {
                    // A dropped reply leaves the progress bar to the newer request.
                    if (!query.equals(SearchSongGlobalActivity.this.query)) {
                        return;
                    }
                    setLoading(false);
                    try {
                        JSONArray array = new JSONArray(response);
                        // An empty page does not advance the offset and shows the not-found view
                        // only when the list is already empty.
                        if (array.length() > 0) {
                            //Clear current data set
                            if (offset == 0) {
                                adapter.items.clear();
                            }
                            //Calculate Next Page
                            setOffset(offset + getPageSize());
                            // The offset advances by the full page size even if some tracks are
                            // skipped. For example, offset 0 with page size 20 becomes 20 even
                            // when only 15 rows are added.
                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject item = array.getJSONObject(i);
                                // Non-streamable tracks are skipped, so a page can add fewer rows
                                // than the page size.
                                if (!item.getBoolean("streamable")) {
                                    continue;
                                }
                                // Maps the track fields onto the keys SongItem is built from.
                                // music_type is 2, and showSongMenu gives items whose getType is 2
                                // the simple menu.
                                JSONObject object = new JSONObject();
                                object.put("id", item.getString("id"));
                                object.put("music_title", item.getString("title"));
                                object.put("music_duration", CommonUtils.formatDuration(item.getInt("duration")));
                                object.put("image_album", item.getString("artwork_url"));
                                object.put("albums", item.getJSONObject("user").getString("username"));
                                object.put("image_thumb", item.getString("artwork_url"));
                                object.put("music_type", 2);
                                // The stream URL carries the application's token as consumer_key.
                                object.put("music_path", item.getString("stream_url") + "?consumer_key=" + MyApp.Companion.getInstance().getToken());

                                SongItem song = new SongItem(object);
                                //Add to data set
                                adapter.addSong(song);
                            }
                            setLoading(false);
                        } else {
                            updateEmptyView(true);
                        }
                    } catch (Exception e) {
                        // A parse error only hides the progress bar; rows added before the error
                        // stay in the list.
                        setLoading(false);
                    }
                }
            });
            request.send();
        } catch (Exception ex) {
            // A failure while building or sending the request also hides the progress bar.
            setLoading(false);
        }
    }

    private final void setupSearchBar() {
        MaterialSearchBar searchBar = findViewById(R.id.searchBar);
        searchBar.setRoundedSearchBarEnabled(false);

        // The bar opens at once with its suggestions cleared and hidden, so the screen starts
        // ready for typing.
        searchBar.openSearch();
        searchBar.clearSuggestions();
        searchBar.hideSuggestionsList();
        searchBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        searchBar.setIconRippleStyle(true);

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Clear old songs
                adapter.items.clear();
                // Every edit starts paging over at offset 0, and the scroll listener is reset to
                // match the emptied list.
                setPageSize(20);
                setOffset(0);
                scrollListener.reset();

                // The query is stored before loading so the reply check in onSuccess matches this
                // text. Unlike performSearch, empty text is still sent here.
                query = editable.toString();
                loadSongs(editable.toString(), getPageSize(), getOffset());
            }
        });

        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchConfirmed(CharSequence charSequence) {

            }

            @Override
            public void onButtonClicked(int i) {

            }

            @Override
            public void onSearchStateChanged(boolean opened) {
                // Closing the search bar leaves the screen.
                if (!opened) {
                    SearchSongGlobalActivity.this.onBackPressed();
                }
            }
        });
    }

    /**
     * Always hides the progress bar. The not-found view is changed only while the list is empty;
     * with rows present it keeps its current state.
     */
    private final void updateEmptyView(boolean empty) {
        setLoading(false);
        if (adapter.items.size() == 0) {
            binding.notFoundView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    private final void setLoading(boolean loading) {
        ProgressBar progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty queries are ignored. Otherwise the request uses the stored page size and
     * offset, which continues paging.
     */
    private final void performSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        setLoading(false);
        loadSongs(query, getPageSize(), getOffset());
    }

    private static final void showSongMenu(SearchSongGlobalActivity activity, SongItem item, View v) {
        if (item.getType() == 2) {
            new SongMenuDialog(activity).showSimpleSongMenu(item);
        } else {
            new SongMenuDialog(activity).showSongMenuWithAlbum(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupSearchBar runs before the adapter exists, but its text listener uses the adapter
        // only after the user types.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_song_global);
        setupSearchBar();

        adapter = new SongList();
        if (binding != null) {
            binding.setActivity(this);
        }

        adapter.setListener(optionsClickListener);

        if (binding != null) {
            binding.setViewModel(adapter);
        }

        // The layout manager comes from the layout, and EndlessScrollListener requires it to be
        // linear.
        final RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        scrollListener = new EndlessScrollListener(this, layoutManager);
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Builds the item mapper for the list: the AcceptAllFilter is given the item_binding_song
     * layout and the BR.item variable to bind each row.
     */
    public final ItemMapper<app.databinding.observable.SingleItemObservable> createItemFactory() {
        return new app.databinding.mapper.CompositeItemMapper<>(new AcceptAllFilter(
                BR.item, R.layout.item_binding_song));
    }

    public final ViewBinder<SongItem> getPlayClickListener() {
        return playClickListener;
    }
}
