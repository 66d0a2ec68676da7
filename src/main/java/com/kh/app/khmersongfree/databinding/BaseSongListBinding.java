/*
 * Base binding for a refreshable list screen that exposes a LinearLayout container, a progress
 * bar, a RecyclerView and a SwipeRefreshLayout as final fields. It also holds a
 * RequestSongFragment variable and a SongList track, both protected and written by a concrete
 * subclass through setSongs and setTrack, which this type leaves abstract.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.RequestSongFragment;

public abstract class BaseSongListBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected RequestSongFragment songsViewModel;

  protected SongList track;

  protected BaseSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setTrack(SongList track);

  public abstract void setSongs(RequestSongFragment songs);
}
