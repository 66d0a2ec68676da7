/*
 * Declares the view references and the two bindable variables for a local-track screen layout. A
 * concrete subclass supplies the views through the protected constructor and implements both
 * setters to store each variable for later binding passes.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.LocalTrackActivity;

public abstract class ActivityLocalTrackBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the list given to setViewModel; it starts null and the setter accepts null, so any value
   * bound from it may be absent.
   */
  @Bindable
  protected SongList mViewModel;

  @Bindable
  protected LocalTrackActivity mActivity;

  /**
   * Each view is assigned to the final field at the same parameter position with no check, so
   * subclasses must pass them in exactly this order.
   */
  protected ActivityLocalTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, TextView emptyText, ProgressBar progressBar, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable SongList viewModel);

  public abstract void setActivity(@Nullable LocalTrackActivity activity);
}
