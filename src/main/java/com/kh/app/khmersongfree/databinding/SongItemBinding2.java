/*
 * Declares the abstract binding for one song row, with four final view references set once by the
 * constructor. Three of them are typed only as View, so calling text-specific methods on them
 * needs a cast.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SongItemBinding2 extends ViewDataBinding {

  @NonNull
  public final View albumView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final View titleView;

  @NonNull
  public final View timeView;

  protected SongItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View albumView, AppCompatImageView avatarImage, View titleView, View timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumView = albumView;
    this.avatarImage = avatarImage;
    this.titleView = titleView;
    this.timeView = timeView;
  }

}
