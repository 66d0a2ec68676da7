/*
 * Declares the binding for a screen that lists downloaded songs. It holds direct references to a
 * card, a text view, a progress bar, a RecyclerView and a swipe-to-refresh container. It also
 * carries two bindable variables, the hosting DownloadedActivity and a SongList view model.
 * Subclasses store those variables through the two abstract setters and push them into the views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.DownloadedActivity;

public abstract class DownloadedBinding extends ViewDataBinding {
  /**
   * Set only through setActivity. It is protected so the subclass's binding pass can read it.
   */
  protected DownloadedActivity activity;

  /**
   * SongList supplies the data; it may be null until setViewModel is called.
   */
  protected SongList viewModel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The views are assigned in parameter order, so a subclass must pass them in exactly this order.
   */
  protected DownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView textView, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.textView = textView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations store the activity and mark the binding dirty so the next pass rereads it;
   * null is allowed.
   */
  public abstract void setActivity(@Nullable DownloadedActivity activity);

  /**
   * Implementations are expected to start observing the given SongList and schedule a rebind; null
   * is allowed.
   */
  public abstract void setViewModel(@Nullable SongList viewModel);
}
