/*
 * Declares the typed view fields and the two bindable variables for a music-list screen's data
 * binding. The views are an app bar with a collapsing toolbar and cover image, a swipe-to-refresh
 * RecyclerView with a progress bar, a no-connection image and a card. A concrete subclass looks up
 * these views, passes them to the constructor once, and implements the two setters that store the
 * variables.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.MusicListActivity;

public abstract class ActivityMusicListBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView cardView;

  public final AppCompatImageView coverImage;

  public final ImageView noConnectionImage;

  public final CoordinatorLayout coordinator;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  /**
   * Holds the list model last passed to setViewModel; the concrete binding reads it on each
   * rebinding pass.
   */
  protected SongList mViewModel;

  /**
   * Holds the activity last passed to setActivity; the concrete binding reads its item binder and
   * adapter from it.
   */
  protected MusicListActivity mActivity;

  protected ActivityMusicListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CardView cardView,
      AppCompatImageView coverImage, ImageView noConnectionImage, CoordinatorLayout coordinator,
      ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    // The local field count tells the base binding how many observable objects a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.noConnectionImage = noConnectionImage;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(SongList viewModel);

  public abstract void setActivity(MusicListActivity activity);
}
