/*
 * Declares the typed view fields for an image-list fragment's data binding: an image, a progress
 * bar, a RecyclerView and its swipe-to-refresh wrapper. A subclass resolves these views and passes
 * them to the constructor once.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentImageListBaseBinding extends ViewDataBinding {
  public final ImageView image;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentImageListBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    // The local field count sizes the base binding's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
