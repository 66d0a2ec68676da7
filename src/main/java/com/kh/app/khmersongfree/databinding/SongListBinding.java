/*
 * Declares the binding for an album's song list: a container layout, a progress bar, a
 * RecyclerView and a swipe-to-refresh container. It has two variables, an AlbumFragment and a
 * SongList view model, which subclasses store through the abstract setters and push into the views
 * during their binding pass.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.AlbumFragment;

public abstract class SongListBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's binding pass can read it; it stays null until setFragment is
   * called.
   */
  protected AlbumFragment fragment;

  /**
   * Holds the song data shown in the list; it stays null until setViewModel is called.
   */
  protected SongList viewModel;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The views are stored in parameter order, so a subclass's casts must follow this order.
   */
  protected SongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations store the fragment and mark the binding dirty; null is accepted.
   */
  public abstract void setFragment(@Nullable AlbumFragment fragment);

  /**
   * Implementations are expected to observe the given SongList and schedule a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable SongList viewModel);
}
