/*
 * Holds the four views of a refreshable list layout that has a no-connection image, as final
 * fields set once by the protected constructor. It declares no bindable variables.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentSwipeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noConnectionImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Each view is stored in the field at the same parameter position, so subclasses must keep this
   * order.
   */
  protected FragmentSwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noConnectionImage, ProgressBar progressBar, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noConnectionImage = noConnectionImage;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }
}
