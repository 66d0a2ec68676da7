/*
 * Holds the new-songs screen's five mapped views as final non-null fields, which a subclass passes
 * in the constructor's order. It also declares the model and fragment fields that subclass setters
 * fill. Both setters accept null.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;

/**
 * Base for the new-songs list (fragment_newsong): a shimmer placeholder, the list, and
 * noConnectionLayout, the box that holds the no-connection view.
 */
public abstract class ShimmerListBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout noConnectionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setViewModel; it may be null.
   */
  protected SongList viewModel;

  /**
   * Written by the subclass's setFragment; it may be null.
   */
  protected NewSongFragment fragment;

  protected ShimmerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noConnectionLayout, ProgressBar progressBar, RecyclerView recyclerView,
      ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noConnectionLayout = noConnectionLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Null is allowed and clears the stored model.
   */
  public abstract void setViewModel(@Nullable SongList viewModel);

  /**
   * Null is allowed and clears the stored fragment.
   */
  public abstract void setFragment(@Nullable NewSongFragment fragment);
}
