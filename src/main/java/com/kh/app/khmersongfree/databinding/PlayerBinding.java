/*
 * Declares the abstract binding for a player bar. It holds seven final, non-null view references:
 * the two titles, the artist image, three control buttons and a progress bar, each assigned once
 * in the constructor. No binding variables or setters are declared, so a subclass only supplies
 * the views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

public abstract class PlayerBinding extends ViewDataBinding {

  @NonNull
  public final TextViewKhmerNokoraFont albumTitle;

  @NonNull
  public final AppCompatImageView artistImage;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final AppCompatImageButton skipNextButton;

  @NonNull
  public final AppCompatImageButton skipPrevButton;

  @NonNull
  public final ProgressBar timeDurationBar;

  @NonNull
  public final TextViewKhmerNokoraFont musicTitle;

  /**
   * Both titles are typed as TextViewKhmerNokoraFont rather than TextView, so a subclass has to
   * pass views of that class. The parameter order differs from the slot order, and the subclass
   * casts and reorders to match.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewKhmerNokoraFont albumTitle, AppCompatImageView artistImage,
      AppCompatImageButton playPauseButton, AppCompatImageButton skipNextButton,
      AppCompatImageButton skipPrevButton, ProgressBar timeDurationBar,
      TextViewKhmerNokoraFont musicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTitle = albumTitle;
    this.artistImage = artistImage;
    this.playPauseButton = playPauseButton;
    this.skipNextButton = skipNextButton;
    this.skipPrevButton = skipPrevButton;
    this.timeDurationBar = timeDurationBar;
    this.musicTitle = musicTitle;
  }

}
