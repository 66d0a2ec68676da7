package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.model.SongItem;

/**
 * Views of one song row. The six view fields are fixed at construction. Only mSong changes,
 * through the subclass's setter, which also watches the item for change notices.
 */
public abstract class ItemSongBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Null is allowed. The row then gets null text and image URL, no click listener, and type 0.
   */
  @Bindable
  protected SongItem mSong;

  protected ItemSongBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText,
      AppCompatTextView artistText, AppCompatTextView durationText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
  }
}
