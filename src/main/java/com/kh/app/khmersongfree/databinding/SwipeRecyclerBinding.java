/*
 * Declares the abstract binding for a refreshable list: image, progress bar, recycler and refresh
 * views held as final, non-null fields and set once by the constructor. No binding variables are
 * declared, so a subclass supplies only the four views and its own rebinding.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

}
