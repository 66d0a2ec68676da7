/*
 * Lists songs saved in the local Realm database and offers delete and set-as-ringtone for each.
 * loadSongs reads every RealmSong newest first, rebuilds each as a JSON record with the keys
 * SongItem reads, and adds it to songList, which the layout binds as its view model using the item
 * layout from createAdapterFactory. A tap goes through itemClickListener to showOptions, whose
 * dialog calls deleteSong or setAsRingtone by position. deleteSong removes the song from the list,
 * its Realm row and its file; setAsRingtone writes a MediaStore entry for the file and makes it
 * the default ringtone.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.DownloadedBinding;
import com.kh.app.khmersongfree.entity.RealmSong;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadedActivity extends BaseDrawerActivity {
  private DownloadedBinding binding;
  private SongList songList;

  /**
   * Given to songList in onCreate, so each SongItem added afterwards forwards its click here.
   */
  private ViewBinder<SongItem> itemClickListener = new ViewBinder<SongItem>() {
    @Override public void bind(SongItem item, View v) {
      showOptions(item);
    }
  };

  private void showOptions(final SongItem song) {
    final SpannableString delete = new SpannableString(getString(R.string.delete));
    final SpannableString ringtone = new SpannableString(getString(R.string.add_ring_tune));
    // The order of this array fixes the positions the click handler switches on.
    final String[] dialog = {
        delete.toString(), ringtone.toString()
    };

    final ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dialog);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
      @Override public void onClick(final DialogInterface dialogInterface, final int position) {
        // Position 0 deletes, 1 sets the ringtone; any other position does nothing.
        switch (position) {
          case 0:
            deleteSong(song);
            break;
          case 1:
            setAsRingtone(song);
            break;
        }
      }
    });
    builder.create().show();
  }

  /**
   * Realm's executeTransaction runs the block synchronously on this thread, so the list is rebuilt
   * before the method returns.
   */
  private void loadSongs() {
    RealmManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        binding.textView.setVisibility(View.GONE);

        final RealmQuery<RealmSong> query = realm.where(RealmSong.class);
        // Sorting by lastDownTime descending puts the most recent download first.
        query.sort("lastDownTime", Sort.DESCENDING);
        RealmResults<RealmSong> songs = query.findAll();

        // With no rows the existing items are not cleared; only the empty-state text is shown.
        if (songs.size() > 0) {
          songList.items.clear();
          for (RealmSong item : songs) {
            try {
              // Keys mirror SongItem's getters, so a stored song reads back through the same code
              // as any other SongItem.
              final JSONObject song = new JSONObject();
              final Uri uri = Uri.fromFile(new File(item.getMusicPath()));
              song.put("id", item.getMusicId());
              song.put("music_title", item.getMusicTitle());
              song.put("music_duration", item.getMusicDuration());
              song.put("image_album", item.getImageAlbum());
              song.put("albums", item.getAlbums());
              song.put("image_thumb", item.getImageThumb());
              // Every song rebuilt here gets music_type 4.
              song.put("music_type", 4);
              song.put("video_id", item.getVideoId());
              // music_path is the path part of a file Uri built from the stored path.
              song.put("music_path", uri.getPath());

              // A record whose JSON cannot be built is skipped and the remaining ones still load.
              songList.addSong(new SongItem(song));
            } catch (JSONException e) {
            }
          }
        } else {
          binding.textView.setVisibility(View.VISIBLE);
        }

        // Hides the progress bar whether or not any rows were found.
        setLoading(false);
      }
    });
  }

  /**
   * A RealmSong is filled from the item, but only its music id is used, as the key for the lookup
   * below.
   */
  private void deleteSong(final SongItem song) {
    RealmManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        // The item leaves the bound list before the database row is touched.
        songList.items.remove(song);

        final RealmSong newSong = new RealmSong();
        newSong.setMusicTitle(song.getTitle());
        newSong.setMusicId(song.getSongId());
        newSong.setMusicDuration(song.getDuration());
        newSong.setMusicPath(song.getMusicPath());
        newSong.setAlbums(song.getAlbums());
        newSong.setImageThumb(song.getThumbUrl());
        newSong.setImageAlbum(song.getAlbumImage());
        newSong.setVideoId(song.getVideoId());

        final RealmQuery<RealmSong> query = realm.where(RealmSong.class);
        // Deletes the first row whose music_id equals the song's id; other rows with the same id
        // stay.
        query.equalTo("music_id", newSong.getMusicId());
        final RealmSong item = query.findFirst();
        item.deleteFromRealm();

        // Failures while deleting the file are ignored, and the Realm deletion has already been
        // issued by then.
        try {
          if (song.getMusicPath() != null) {
            final File file = new File(song.getMusicPath());
            file.delete();
          }
        } catch (Exception e) {
        }
      }
    });
  }

  private void setLoading(boolean b) {
    binding.progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  /**
   * A null music path returns at once, with no toast.
   */
  private void setAsRingtone(final SongItem song) {
    try {
      if (song.getMusicPath() == null) {
        return;
      }

      final File file = new File(song.getMusicPath());
      final ContentValues values = new ContentValues();
      // _data, title, _size, mime_type and the is_* flags are MediaStore audio columns; the entry
      // is flagged as a ringtone only, not as notification, alarm or music.
      values.put("_data", file.getAbsolutePath());
      values.put("title", song.getTitle());
      values.put("_size", file.length());
      values.put("mime_type", "audio/*");
      values.put("artist", song.getArtist());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put("duration", (230));
      }
      values.put("is_ringtone", true);
      values.put("is_notification", false);
      values.put("is_alarm", false);
      values.put("is_music", false);
      // getContentUriForPath picks the MediaStore audio table for the file's location; a null
      // result gives the error toast.
      final Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

      final String localizedString;

      if (uri != null) {
        // remove any existing entry for this file before inserting it again
        this.getContentResolver()
            .delete(uri, MediaStore.MediaColumns.DATA + "=?",
                new String[] { file.getAbsolutePath() });
        // The Uri of the newly inserted row becomes the device's default ringtone.
        final Uri newUri = this.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

        localizedString = this.getString(R.string.add_ring_tune_success);
      } else {
        localizedString = this.getString(R.string.add_ring_tune_error);
      }

      showToast(localizedString);
    } catch (Exception e) {
      // Any exception, such as a SecurityException from writing system settings, also ends with
      // the error toast.
      showToast(this.getString(R.string.add_ring_tune_error));
    }
  }

  /**
   * Wraps the message in a SpannableString before showing it as a short toast.
   */
  private void showToast(String message) {
    Spannable centeredText = new SpannableString(message);
    Toast.makeText(DownloadedActivity.this, centeredText, Toast.LENGTH_SHORT).show();
  }

  @Override protected String getTitleKey() {
    return null;
  }

  /**
   * A null action or any exception, including one from the superclass, is swallowed; the
   * close-music broadcast hides the player controller.
   */
  @Override protected void onBroadcastReceived(Intent intent) {
    try {
      super.onBroadcastReceived(intent);
      if (intent.getAction() == null) {
        return;
      }
      if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
        hideControllerFragment();
      }
    } catch (Exception e) {
      // do nothing
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded);

    // Created before the binding receives it and before loadSongs fills it.
    songList = new SongList();

    binding.setActivity(this);

    // Must precede loadSongs, since SongList copies the listener into each song only as it is
    // added.
    songList.setListener(itemClickListener);

    binding.setViewModel(songList);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(getResources().getString(R.string.download));
    Typeface.createFromAsset(getAssets(), "Battambang-Regular.ttf");
    setLoading(true);
    // Refresh stops the swipe spinner at once and reloads the whole list from Realm.
    binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        binding.swipeRefresh.setRefreshing(false);
        loadSongs();
      }
    });
    setLoading(true);
    loadSongs();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Every item goes to the item_binding_song layout through its item binding variable, via
   * AcceptAllFilter.
   */
  public ItemMapper<SingleItemObservable> createAdapterFactory() {
    return
        new CompositeItemMapper<SingleItemObservable>(
            new AcceptAllFilter(BR.item, R.layout.item_binding_song));
  }

  /**
   * Plays the list starting at the given song, then passes the same index to onSongRemoved;
   * indexOf gives -1 for a song no longer in the list.
   */
  public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
    @Override public void bind(SongItem song, View view) {
      int index = songList.items.indexOf(song);
      CommonUtils.playSongs(songList.items, index);
      onSongRemoved(index);
    }
  };
}
