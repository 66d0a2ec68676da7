/*
 * Declares the views of one song row (a thumbnail, a menu icon and four text fields) and the
 * bindable SongItem they show. ItemSongBindingImpl supplies the views and fills them from the song
 * on each binding pass.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.model.SongItem;

public abstract class ItemSongBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView albumsText;

  @NonNull
  public final AppCompatTextView viewsText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Set through ItemSongBindingImpl.setSong. When it is null, the next pass writes null to every
   * text and to the menu click listener.
   */
  @Bindable
  protected SongItem mSong;

  /**
   * The parameter order differs from the layout's slot order, so ItemSongBindingImpl passes slot 2
   * last, as titleText.
   */
  protected ItemSongBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbImage, AppCompatImageView menuImage, AppCompatTextView albumsText,
      AppCompatTextView viewsText, AppCompatTextView durationText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.menuImage = menuImage;
    this.albumsText = albumsText;
    this.viewsText = viewsText;
    this.durationText = durationText;
    this.titleText = titleText;
  }
}
