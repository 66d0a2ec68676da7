/*
 * Declares the view references and two bindable variables, a song list and a fragment, for a
 * refreshable playlist layout. A concrete subclass supplies the views through the constructor and
 * implements the setters that store each variable for the next binding pass.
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
import com.kh.app.khmersongfree.ui.fragment.RemixSongFragment;

public abstract class FragmentPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Both variables start null and their setters accept null, so any value read from them while
   * binding may be absent.
   */
  @Bindable
  protected SongList mViewModel;

  @Bindable
  protected RemixSongFragment mFragment;

  /**
   * Views are assigned to final fields by parameter position, so a subclass must pass them in this
   * exact order.
   */
  protected FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable SongList viewModel);

  public abstract void setFragment(@Nullable RemixSongFragment fragment);
}
