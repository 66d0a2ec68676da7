/*
 * Declares an abstract list binding with four final view references and two binding variables, a
 * SongList and a ThaiSongsFragment, held in protected fields. The constructor assigns only the
 * views. The abstract setters leave it to the subclass to store those values and schedule any
 * rebind.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.globalsong.ThaiSongsFragment;

public abstract class SongListBinding4 extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stays null until a subclass's setSong stores a value, and the setter accepts null.
   */
  protected SongList song;

  protected ThaiSongsFragment viewModel;

  protected SongListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setSong(@Nullable SongList song);

  public abstract void setViewModel(@Nullable ThaiSongsFragment viewModel);
}
