/*
 * Declares the views and the bindable song list and fragment for a refreshable song-list layout.
 * FragmentSongListBindingImpl builds the views from its slot array, and its setters store each
 * value, mark a dirty bit and request a rebind.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.PopularSongFragment;

public abstract class FragmentSongListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Read on each pass that has its bit set, and its items are handed to the recycler. A null value
   * gives the recycler a null item list.
   */
  @Bindable
  protected SongList mViewModel;

  /**
   * Source of the adapter mapper and the item binder for the recycler, read only on passes where
   * the fragment bit is set.
   */
  @Bindable
  protected PopularSongFragment mFragment;

  protected FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable SongList viewModel);

  public abstract void setFragment(@Nullable PopularSongFragment fragment);
}
