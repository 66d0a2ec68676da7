/*
 * Declares the binding for a list screen built on a RecyclerView and a swipe-to-refresh container,
 * with a no-connection image and a progress bar. It has no variables, so a subclass supplies only
 * the four views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MvListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNoConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerMv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMV;

  /**
   * The views are taken as given, in parameter order; the local field count goes to the base class
   * for its observer slots.
   */
  protected MvListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNoConnection, ProgressBar progressBar, RecyclerView recyclerMv,
      SwipeRefreshLayout swipeRefreshMV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoConnection = imgNoConnection;
    this.progressBar = progressBar;
    this.recyclerMv = recyclerMv;
    this.swipeRefreshMV = swipeRefreshMV;
  }
}
