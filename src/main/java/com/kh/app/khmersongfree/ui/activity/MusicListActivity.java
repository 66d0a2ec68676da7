/*
 * Shows the songs of one singer, whose id, name and avatar arrive as intent extras written by
 * start(). onCreate sets the toolbar title and header image from those extras, then binds a
 * SongList whose rows open a song menu. Both the first load and every swipe-to-refresh go through
 * refreshSongs. When offline, refreshSongs shows a toast and, if the list is empty, a
 * no-connection image. When online, it requests the singer's songs and appends each returned item
 * to the SongList.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.adapter.ViewBindings;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.ActivityMusicListBaseBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.Singer;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.request.singer.SingerByIdRequest;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.network.callback.JsonArrayCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class MusicListActivity extends BaseDrawerActivity {

    /**
     * Set in onCreate, which must run before refreshSongs or setLoading touch it.
     */
    private ActivityMusicListBaseBinding binding;

    private SongList songAdapter;

    /**
     * Opens the full song menu through showSongMenu for the tapped row.
     */
    private ViewBinder<SongItem> menuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem song, View view) {
            SongMenuDialog dialog = new SongMenuDialog(MusicListActivity.this);
            dialog.showSongMenu(song);
        }
    };

    public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem song, View view) {
            // indexOf gives the first equal item, or -1 when the song is not in the list. The same
            // position goes to both playSongs and onSongRemoved.
            int position = songAdapter.items.indexOf(song);
            CommonUtils.playSongs(songAdapter.items, position);
            onSongRemoved(position);
        }
    };

    /**
     * When offline, it stops both indicators and shows a toast. If the list is empty it shows the
     * no-connection image and stops there. Otherwise it falls through, hides the image, and keeps
     * the songs already loaded. When online but with no extras, it returns without touching the
     * image.
     */
    private void refreshSongs() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setLoading(false);
            binding.swipeRefresh.setRefreshing(false);
            Toast.makeText(this, this.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            if (songAdapter.items.size() <= 0) {
                binding.noConnectionImage.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (getIntent().getExtras() == null)
                return;

            setLoading(true);

            // Uses the "Id" extra written by start(). If that key is missing, null is passed on as
            // the singer id.
            loadSongList(getIntent().getExtras().getString("Id"));
        }
        binding.noConnectionImage.setVisibility(View.GONE);
    }

    /**
     * The spinner is hidden whether the request succeeds or fails. A malformed item is skipped
     * after its stack trace is printed, and the remaining items are still added.
     */
    private void loadSongList(String id) {
        SingerByIdRequest request = new SingerByIdRequest(this);
        request.setSingerId(id);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray array) {
                if (e == null) {
                    setLoading(false);
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            songAdapter.addSong(new SongItem(array.getJSONObject(i)));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else
                    setLoading(false);
            }
        });
        request.execute();
    }

    @Override
    protected String getTitleKey() {
        // No title key is used here. The toolbar title comes from the "SingerName" extra in
        // onCreate.
        return null;
    }

    /**
     * The extra keys "Id", "SingerName" and "SingerAvatar" must match the keys that onCreate and
     * refreshSongs read.
     */
    public static void start(Activity activity, Singer singer) {
        Intent t = new Intent(activity, MusicListActivity.class);
        t.putExtra("Id", singer.getId());
        t.putExtra("SingerName", singer.getName());
        t.putExtra("SingerAvatar", singer.getAvatar());
        activity.startActivity(t);
    }

    private void setLoading(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        // GONE rather than INVISIBLE, so the hidden progress bar takes no space.
        binding.progressBar.setVisibility(visible);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        try {
            super.onBroadcastReceived(intent);
            if (intent.getAction() == null) return;
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic"))
                hideControllerFragment();
        } catch (Exception e) {

        }
    }

    public ItemMapper<SingleItemObservable> createAdapter() {
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_song));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_list);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras() != null) {
            binding.toolbar.setTitle(getIntent().getExtras().getString("SingerName"));
            ViewBindings.loadThumbnail(binding.coverImage, getIntent().getExtras().getString("SingerAvatar"));
        }

        songAdapter = new SongList();
        binding.setActivity(this);
        songAdapter.setListener(menuListener);
        binding.setViewModel(songAdapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once, and the progress bar shown by setLoading
                // signals the reload instead.
                binding.swipeRefresh.setRefreshing(false);
                refreshSongs();
            }
        });
        // First load when the screen opens.
        refreshSongs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts like back, and super is still called.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
