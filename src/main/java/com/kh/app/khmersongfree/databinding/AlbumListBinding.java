/*
 * Keeps non-null references to the five views of an album list screen (list, card, no-connection
 * image, progress bar and swipe-to-refresh container) on top of ViewDataBinding. It declares no
 * binding variables, so a subclass only has to find these views and pass them to the constructor.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AlbumListBinding extends ViewDataBinding {
  @NonNull
  public final ListView albumList;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgNoConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores each view as given. The local field count goes to the base class, which sizes its table
   * of observed-field slots from it.
   */
  protected AlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView albumList, CardView cardView, AppCompatImageView imgNoConnection,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumList = albumList;
    this.cardView = cardView;
    this.imgNoConnection = imgNoConnection;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }
}
