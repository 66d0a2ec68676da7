package com.kh.app.khmersongfree.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.ActivityLocalTrackBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists local tracks that share an album or an artist. The list and grouping arrive through the
 * static fields set by start(), not through intent extras, so they must be assigned before
 * onCreate runs; without them the screen closes.
 */
public class LocalTrackActivity extends BaseDrawerActivity {
    public static List<LocalTrack> tracks;
    public static Integer type;
    private SongList songAdapter;

    private ViewBinder<SongItem> menuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem song, View view) {
            SongMenuDialog dialog = new SongMenuDialog(LocalTrackActivity.this);
            dialog.showSimpleSongMenu(song);
        }
    };
    public ViewBinder<SongItem> playListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem song, View view) {
            // indexOf returns the first equal item, so with duplicates the first copy plays. The
            // same position goes to both playSongs and onSongRemoved so they point at one entry.
            int position = songAdapter.items.indexOf(song);
            CommonUtils.playSongs(songAdapter.items, position);
            onSongRemoved(position);
        }
    };


    /**
     * Stores the list and type in static fields before launching, so the latest call decides what
     * any later instance shows.
     */
    public static void start(Context context, List<LocalTrack> list, Integer type_number) {
        Intent intent = new Intent(context, LocalTrackActivity.class);
        tracks = list;
        type = type_number;
        context.startActivity(intent);

    }

    @Override
    protected String getTitleKey() {
        return "ចំរៀងខ្មែរ";
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        try {
            super.onBroadcastReceived(intent);
            // Broadcasts without an action are ignored; only the close-music action hides the
            // player controller.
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
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_local_song));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process that was restarted has lost the static fields; the screen then closes.
        if (tracks == null) {
            finish();
            return;
        }
        ActivityLocalTrackBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_local_track);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Type 1 groups the tracks by album, otherwise by artist
            setTitle(type == 1 ? tracks.get(0).getAlbum() : tracks.get(0).getArtist());
        }

        songAdapter = new SongList();
        binding.setActivity(this);
        songAdapter.setListener(menuListener);
        binding.setViewModel(songAdapter);

        for (LocalTrack item : tracks) {
            try {
                // SongItem is built from a JSONObject, so each local track is packed under the
                // keys that constructor reads.
                JSONObject object = new JSONObject();
                // The duration is in milliseconds and formatted as minutes and seconds, e.g.
                // 185000 → "03:05". Minutes wrap at 60, so an hour or longer shows only the part
                // past the hour.
                SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.getDefault());
                // the duration is a length of time, not a clock time in the local zone
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = df.format(new Date(item.getDuration()));
                // The one parsed path fills the album image, the thumbnail and the playable path.
                Uri uri = Uri.fromFile(new File(item.getPath()));
                object.put("id", Long.toString(item.getId()));
                object.put("music_title", item.getTitle());
                object.put("music_duration", time);
                object.put("image_album", uri.getPath());
                object.put("albums", item.getAlbum());
                object.put("image_thumb", uri.getPath());
                object.put("music_type", 3);
                object.put("music_path", uri.getPath());
                songAdapter.addSong(new SongItem(object));
            } catch (JSONException e) {

            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
