/*
 * Declares the binding for a playlist screen: a container layout, a progress bar, a RecyclerView
 * and a swipe-to-refresh container. It has two variables, an OldSongFragment and a SongList view
 * model, which subclasses store through the abstract setters and apply in their binding pass.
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
import com.kh.app.khmersongfree.ui.fragment.OldSongFragment;

public abstract class PlaylistBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's binding pass can read it; it is null until setFragment is called.
   */
  protected OldSongFragment fragment;

  /**
   * Source of the list data; it may be null until setViewModel is called.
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
   * The four views are stored in parameter order, and a subclass must pass its casts in that
   * order.
   */
  protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations store the fragment and schedule a rebind; null is accepted.
   */
  public abstract void setFragment(@Nullable OldSongFragment fragment);

  /**
   * Implementations are expected to begin observing the given SongList and schedule a rebind; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable SongList viewModel);
}
