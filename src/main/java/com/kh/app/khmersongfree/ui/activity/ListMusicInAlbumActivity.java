/*
 * Shows the songs of one album. openAlbum passes the album id, name and cover as intent extras,
 * and loadFromIntent reads them to fetch the songs and fill the toolbar and cover. Each song in
 * the MusicAlbumByIdRequest reply becomes a SongItem appended to SongList, which the layout binds
 * as its view model along with this activity. The listener set on SongList opens a SongMenuDialog,
 * and onRemoveListener plays the list from the chosen song. Swipe-to-refresh fetches again when
 * online; otherwise it shows a toast and, if the list is empty, the no-connection image.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.adapter.ViewBindings;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.databinding.AlbumDetailBindingBase;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.request.album.MusicAlbumByIdRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.network.callback.JsonArrayCallback;
import app.recycler.binding.ViewBinder;

import org.json.JSONArray;
import org.json.JSONException;

public class ListMusicInAlbumActivity extends BaseDrawerActivity {

    private AlbumDetailBindingBase binding;
    private SongList adapter;

    /**
     * Builds a new SongMenuDialog for each call and shows the menu for the given song.
     */
    private ViewBinder<SongItem> songClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(final SongItem object, View view) {
            SongMenuDialog dialog = new SongMenuDialog(ListMusicInAlbumActivity.this);
            dialog.showSongMenu(object);
        }
    };

    private void loadSongs(final String albumId) {
        // The swipe spinner stops before the request and the progress bar shows the load instead.
        binding.swipeRefresh.setRefreshing(false);
        setProgressVisible(true);

        MusicAlbumByIdRequest request = new MusicAlbumByIdRequest(this);
        request.setMusicAlbumId(albumId);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray array) {
                if (e == null) {
                    setProgressVisible(false);
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // Songs are appended in reply order; an element that is not a JSON
                            // object is skipped after its trace is printed.
                            adapter.addSong(new SongItem(array.getJSONObject(i)));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    setProgressVisible(false);

                }

            }
        });
        request.execute();
    }

    /**
     * If the song is not in items, indexOf returns -1 and that value is passed to both playSongs
     * and onSongRemoved.
     */
    public ViewBinder<SongItem> onRemoveListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem object, View view) {
            // The index is found before onSongRemoved, so it is the song's position in the list
            // handed to playSongs.
            int index = adapter.items.indexOf(object);
            CommonUtils.playSongs(adapter.items, index);
            onSongRemoved(index);
        }

    };


    /**
     * The extra keys "Id", "AbumName" and "AlbumImage" must match the ones openAlbum writes. With
     * no extras, nothing is loaded and the toolbar keeps its layout title.
     */
    private void loadFromIntent() {
        if (getIntent().getExtras() != null) {
            loadSongs(getIntent().getExtras().getString("Id"));
            String name = getIntent().getExtras().getString("AbumName");
            String image = getIntent().getExtras().getString("AlbumImage");
            binding.toolbar.setTitle(name);
            ViewBindings.loadThumbnail(binding.coverImage, image);
        }
    }

    /**
     * Other screens open an album through this method, for example from the album grid; each extra
     * key is spelled as loadFromIntent reads it.
     */
    public static void openAlbum(Activity context, Album album) {
        Intent intent = new Intent(context, ListMusicInAlbumActivity.class);
        intent.putExtra("Id", album.getId());
        intent.putExtra("AbumName", album.getTitle());
        intent.putExtra("AlbumImage", album.getImage());
        context.startActivity(intent);
    }

    private void setProgressVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected String getTitleKey() {
        // The title comes from the album name set on the toolbar in loadFromIntent, not from this
        // method.
        return null;
    }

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


    public ItemMapper<SingleItemObservable> createAdapter() {
        // Every item is drawn with item_binding_song, with the item bound to the BR.item layout
        // variable through a single AcceptAllFilter.
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_song));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_music_in_album);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new SongList();

        // The layout gets this activity, for members such as createAdapter and onRemoveListener,
        // and SongList as its view model; the click listener is set before binding.
        binding.setActivity(this);
        adapter.setListener(songClickListener);
        binding.setViewModel(adapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, a missing intent returns before the no-connection image is touched;
                // otherwise songs are fetched again for the same id, and loadSongs stops the swipe
                // spinner. When offline, the spinner is stopped here and the image is shown only
                // while no songs are listed.
                if (NetworkUtils.isNetworkAvailable(ListMusicInAlbumActivity.this)) {
                    if (getIntent() == null) return;
                    setProgressVisible(false);

                    if (getIntent().getExtras() != null) {
                        loadSongs(getIntent().getExtras().getString("Id"));
                    }
                } else {
                    setProgressVisible(false);
                    binding.swipeRefresh.setRefreshing(false);
                    Toast.makeText(ListMusicInAlbumActivity.this, ListMusicInAlbumActivity.this.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
                    if (adapter.items.size() <= 0) {
                        binding.noConnectionImage.setVisibility(View.VISIBLE);
                        return;
                    }

                }
                binding.noConnectionImage.setVisibility(View.GONE);
            }
        });

        // This must come after binding and adapter are set, because loadSongs uses both.
        loadFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
