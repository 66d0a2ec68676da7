/*
 * Declares a generic list screen binding: a no-connection image, a progress bar, a RecyclerView
 * and a swipe-to-refresh container, all non-null. It has no variables, so a subclass only finds
 * the four views and passes them in.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNoConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Assigns the views in parameter order; a subclass must cast its mapped slots to match this
   * order.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNoConnection, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoConnection = imgNoConnection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
