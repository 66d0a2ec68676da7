/*
 * Wraps one song's JSON record as an observable list item that can be handed to the player as a
 * PlayableSong. Each getter reads a single key from the wrapped JSONObject and turns a
 * JSONException (key missing or of the wrong type) into a fallback value, so callers never see the
 * exception. Clicks on the bound view go through clickListener to whatever ViewBinder setListener
 * stored; SongList sets it on each song it adds. loadThumbnail is a static helper that loads the
 * image_thumb URL into a view.
 */
package com.kh.app.khmersongfree.model;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONException;
import org.json.JSONObject;

import app.recycler.binding.ViewBinder;
import app.databinding.observable.SingleItemObservable;
import app.media.core.model.song.PlayableSong;
import com.kh.app.khmersongfree.image.ImageLoader;
import com.kh.app.khmersongfree.utils.MiscUtils;

public class SongItem extends SingleItemObservable<JSONObject> implements PlayableSong {

  /**
   * Stays null until setListener runs; until then clickListener ignores clicks.
   */
  private ViewBinder<SongItem> listener;

  /**
   * Does nothing for a null item or an empty thumb URL, so the view is left untouched.
   */
  public static void loadThumbnail(AppCompatImageView imageView, SongItem item) {
    if (item != null && !TextUtils.isEmpty(item.getThumbUrl())) {
      new ImageLoader(imageView.getContext()).load(item.getThumbUrl(), imageView);
    }
  }

  public SongItem(final JSONObject jsonObject) {
    super(jsonObject);
  }

  /**
   * Reads listener at click time, so a listener set after construction still takes effect.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      if (listener != null) {
        listener.bind(SongItem.this, view);
      }
    }
  };

  /**
   * These values are fixed rather than read from the JSON: source type 1, no subtitle or artist,
   * and id and duration millis of 0 for every item.
   */
  @Override public int getSourceType() {
    return 1;
  }

  @Override public String getSubtitle() {
    return null;
  }

  @Override public String getArtist() {
    return null;
  }

  @Override public long getId() {
    return 0;
  }

  @Override public long getDurationMillis() {
    return 0;
  }

  public String getAlbumId() {
    try {
      return get().getString("album_id");
    } catch (JSONException e) {
      return "";
    }
  }

  @Override public String getThumbUrl() {
    try {
      return get().getString("image_thumb");
    } catch (JSONException e) {
      return "";
    }
  }

  /**
   * Falls back to "4:45" both when music_duration is missing and when it is present but empty.
   */
  public String getDuration() {
    try {
      final String duration = get().getString("music_duration");
      if (!TextUtils.isEmpty(duration)) {
        return duration;
      }
    } catch (JSONException e) {
    }
    return "4:45";
  }

  @Override public String getTitle() {
    try {
      return get().getString("music_title");
    } catch (JSONException e) {
      return "";
    }
  }

  @Override public String getMusicPath() {
    try {
      return get().getString("music_path");
    } catch (JSONException e) {
      return "";
    }
  }

  public String getSongId() {
    try {
      return get().getString("id");
    } catch (JSONException e) {
      return "";
    }
  }

  /**
   * A missing music_view gives "0" without passing through formatCount.
   */
  public String getViews() {
    try {
      return MiscUtils.formatCount(get().getString("music_view"));
    } catch (JSONException e) {
      return "0";
    }
  }

  @Override public String getAlbumImage() {
    try {
      return get().getString("image_album");
    } catch (JSONException e) {
      return "";
    }
  }

  /**
   * A missing or non-numeric music_type gives 0.
   */
  public int getType() {
    try {
      return get().getInt("music_type");
    } catch (JSONException e) {
      return 0;
    }
  }

  public String getVideoId() {
    try {
      return get().getString("video_id");
    } catch (JSONException e) {
      return "";
    }
  }

  @Override public String getAlbums() {
    try {
      return get().getString("albums");
    } catch (JSONException e) {
      return "";
    }
  }

  /**
   * Hashes by the numeric value of the id string, e.g. id "42" gives 42; a missing id prints the
   * stack trace and gives 0.
   */
  @Override public int hashCode() {
    try {
      return Integer.parseInt(get().getString("id"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * SongList.addSong calls this before storing the song.
   */
  public void setListener(ViewBinder<SongItem> listener) {
    this.listener = listener;
  }
}
