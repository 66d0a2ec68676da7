/*
 * Base binding for a layout with a no-connection image, a progress bar, a RecyclerView and a
 * SwipeRefreshLayout. Each view is passed to the constructor once and kept as a final public
 * field, so callers reach it without a lookup. Two protected bindable variables, a SongList track
 * and a KoreaSongFragment, are left for a concrete subclass to store and bind through the abstract
 * setTrack and setState.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.online.KoreaSongFragment;

public abstract class BaseChannelBinding extends ViewDataBinding {
  public final AppCompatImageView noConnectionImage;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected KoreaSongFragment viewModel;

  protected SongList track;

  protected BaseChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView noConnectionImage, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noConnectionImage = noConnectionImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setTrack(SongList track);

  public abstract void setState(KoreaSongFragment state);
}
