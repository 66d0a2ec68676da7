/*
 * Declares the typed views and the two bindable variables for a song-list fragment's data binding.
 * The views are a no-connection image, a progress bar and a swipe-to-refresh RecyclerView. The
 * variables are a SongList model and a KoreanGlobalSongFragment presenter, which subclasses store
 * through the abstract setters.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.globalsong.KoreanGlobalSongFragment;

public abstract class FragmentListBaseBinding extends ViewDataBinding {
  public final AppCompatImageView noConnectionImage;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  protected SongList mViewModel;

  protected KoreanGlobalSongFragment mPresenter;

  protected FragmentListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView noConnectionImage, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    // The local field count sizes the table of objects a subclass may observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.noConnectionImage = noConnectionImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(SongList viewModel);

  public abstract void setPresenter(KoreanGlobalSongFragment presenter);
}
