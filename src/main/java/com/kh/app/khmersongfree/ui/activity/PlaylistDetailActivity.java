/*
 * Shows the songs of one playlist and lets the user remove songs from it. The playlist arrives
 * through a static field that start sets just before launching this activity. onCreate turns each
 * stored PlaylistSong into a SongItem, through a JSON object, so the data-bound list can show it.
 * Tapping a song opens a one-choice dialog that deletes the song from the list model and from the
 * stored playlist in a single Realm transaction. The layout binds to this activity and to the song
 * model, and it can use removeClickListener to play the list from a tapped position.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.PlaylistDetailBinding;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.entity.PlaylistSong;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.databinding.observable.SingleItemObservable;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.recycler.binding.ViewBinder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistDetailActivity extends BaseDrawerActivity {

    /**
     * Static so that start can set it before the activity exists. onCreate reads the value from
     * the most recent start call, or null if start was never called.
     */
    private static Playlist playlist;
    private PlaylistDetailBinding binding;
    private SongList songAdapter;

    @Override
    protected String getTitleKey() {
        return null;
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        try
        {
            super.onBroadcastReceived(intent);
            if(intent.getAction() == null){
                return;
            }
            if(intent.getAction().equals("com.kh.app.khmersongfree.closemusic")){
                hideControllerFragment();
            }
        }catch (Exception e){}
    }

    /**
     * Maps every item to the same song layout, bound to the layout's item variable.
     */
    public ItemMapper<SingleItemObservable> createSongViewFactory() {
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_song));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_playlist_detail);
        songAdapter = new SongList();
        // Song taps go to songClickListener. That field is set at construction, so it is ready
        // before onCreate runs.
        songAdapter.setListener(songClickListener);
        binding.setActivity(this);
        binding.setSongModel(songAdapter);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // setListVisible drives the progress bar, so this shows it while the list is built and the
        // later false calls hide it.
        this.setListVisible(true);
        // setup list view
        if(playlist != null){
            this.setTitle(playlist.getName());

            // Each song is copied field by field into the JSON keys that SongItem is built from.
            // If a song fails to convert, its error is printed, it is skipped, and the rest still
            // load.
            if(playlist.getSongs().size() > 0){
                for(PlaylistSong song : playlist.getSongs()){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", song.getId());
                        jsonObject.put("music_title", song.getTitle());
                        jsonObject.put("music_duration", song.getDuration());
                        jsonObject.put("image_album", song.getImageAlbum());
                        jsonObject.put("albums", song.getAlbums());
                        jsonObject.put("image_thumb", song.getImageThumb());
                        jsonObject.put("music_path", song.getMusicPath());
                        jsonObject.put("music_type", 3);
                        songAdapter.addSong(new SongItem(jsonObject));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }else{
                // A playlist that has no songs shows the empty text.
                binding.emptyText.setVisibility(View.VISIBLE);
            }
            this.setListVisible(false);
        }else{
            // No playlist was passed, so the empty text shows and the title is left unset.
            this.setListVisible(false);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show song menu options
     */
    private void showDeleteSongDialog(final SongItem item){

        Typeface font = Typeface.createFromAsset(this.getAssets(),
                "Battambang-Regular.ttf");

        final SpannableString s1 = new SpannableString(getString(R.string.delete));

        List<String> listItems = new ArrayList<String>();
        listItems.add(s1.toString());

        ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(optionsAdapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(which == 0){
                    RealmManager.getInstance(PlaylistDetailActivity.this).getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The song leaves the model's list first. The stored playlist is then
                            // found by the id of the static playlist, and every one of its songs
                            // whose music_id matches the item is deleted.
                            songAdapter.items.remove(item);
                            RealmQuery<Playlist> query = realm.where(Playlist.class);
                            query.equalTo("id", playlist.getId());
                            final Playlist playlist = query.findFirst();
                            // The local playlist shadows the static field. When no stored playlist
                            // has that id, only the list row is removed.
                            if(playlist != null) {
                                RealmQuery<PlaylistSong> songQuery = playlist.getSongs().where();
                                songQuery.equalTo("music_id", item.getSongId());
                                songQuery.findAll().deleteAllFromRealm();
                            }
                        }
                    });
                }
            }
        });

        builder.create().show();
    }

    /**
     * A tap on a song row opens the delete dialog for that song.
     */
    private ViewBinder<SongItem> songClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(final SongItem item, View view) {
            showDeleteSongDialog(item);
        }
    };

    /**
     * Plays the whole list starting at the tapped item's index, found by an equals match, then
     * passes that same index to the base class's onSongRemoved.
     */
    public ViewBinder<SongItem> removeClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(final SongItem item, View view) {
            int pos = songAdapter.items.indexOf(item);
            CommonUtils.playSongs(songAdapter.items, pos);
            onSongRemoved(pos);
        }
    };

    /**
     * Start show playlist detail
     */
    public static void start(final Activity activity, final Playlist selectedPlaylist){
        // The playlist travels in the static field, not in the intent, which carries no extras.
        Intent intent = new Intent(activity, PlaylistDetailActivity.class);
        playlist = selectedPlaylist;
        activity.startActivity(intent);
    }

    /**
     * true shows the progress bar and false hides it.
     */
    private void setListVisible(boolean visible){
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as back, and the item still reaches the base class.
        if(id == android.R.id.home){
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
