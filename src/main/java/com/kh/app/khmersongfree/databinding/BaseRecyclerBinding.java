/*
 * Base binding for a layout rooted at a CoordinatorLayout, holding two protected variables: a
 * SongList whose items fill the list, and a SongListBottomSheet that supplies the adapter and
 * click listener. RecyclerListBinding2 implements both setters by marking dirty bits and
 * requesting a rebind.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.dialogs.SongListBottomSheet;
import com.kh.app.khmersongfree.model.SongList;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  protected SongList track;

  protected SongListBottomSheet viewModel;

  protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
  }

  public abstract void setTrack(SongList track);

  public abstract void setViewModel(SongListBottomSheet viewModel);
}
