/*
 * Fills a RecyclerView inside a CoordinatorLayout from two variables: a SongList whose items
 * become the list contents, and a SongListBottomSheet that supplies the adapter and item click
 * listener. Setters and change callbacks set dirty bits and request a rebind. executeBindings
 * takes the bits and updates only the adapter, the items or the divider, as each requires.
 * Observable slot 0 tracks the current song list and slot 1 the SongList, so changes to either
 * schedule a rebind.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.dialogs.SongListBottomSheet;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;

public class RecyclerListBinding2 extends BaseRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id map is needed; mapBindings finds both views without one.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final RecyclerView recyclerView;

  public RecyclerListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the CoordinatorLayout root and 1 is the RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecyclerListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (CoordinatorLayout) bindings[0]
        );
    this.coordinatorLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  // dirty bits: 0x1 track items, 0x2 track, 0x4 view model, 0x8 first bind
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 passes both masks, 0xb and 0xc, so the first bind sets the adapter, listener, items
      // and divider.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSongsChanged((androidx.databinding.ObservableList<SongItem>) object, fieldId);
      case 1 :
        return onTrackChanged((SongList) object, fieldId);
    }
    return false;
  }
  private boolean onSongsChanged(androidx.databinding.ObservableList<SongItem> Songs, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTrackChanged(SongList Track, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.items) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The handler variable maps to the bottom sheet and viewModel maps to the SongList track,
    // matching the property ids notified in the two setters.
    if (BR.handler == variableId) {
      setViewModel((SongListBottomSheet) variable);
    }
    else if (BR.viewModel == variableId) {
      setTrack((SongList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTrack(SongList Track) {
    // Moves the slot 1 listener to the new SongList, so its later changes arrive in
    // onTrackChanged.
    updateRegistration(1, Track);
    this.track = Track;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setViewModel(SongListBottomSheet ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    SongListBottomSheet viewModel = this.viewModel;
    // track
    ObservableItemList track = this.track;
    // track.songs
    androidx.databinding.ObservableList<SongItem> trackSongs = null;
    // viewModel.adapter
    ItemMapper<SingleItemObservable> viewModelAdapter = null;
    // viewModel.itemClickListener
    ViewBinder<SongItem> viewModelItemClickListener = null;

    // 0xc is the bottom sheet bit 0x4 plus first bind; createAdapter runs again on each such pass,
    // and a null bottom sheet leaves both values null.
    if ((dirtyFlags & 0xcL) != 0) {
      if (viewModel != null) {
        // read viewModel.adapter
        viewModelAdapter = viewModel.createAdapter();
        // read viewModel.itemClickListener
        viewModelItemClickListener = viewModel.itemClickListener;
      }
    }
    // For example, an items change gives flags 0x1: 0x1 & 0xb is non-zero, so the songs are
    // re-read and set, while 0x1 & 0xc is zero, so the adapter stays.
    if ((dirtyFlags & 0xbL) != 0) {



      if (track != null) {
        // read track.songs
        trackSongs = track.getItems();
      }
      // Re-registers slot 0 on the list just read, null included, so only the current list's
      // changes reach onSongsChanged.
      updateRegistration(0, trackSongs);


    }
    if ((dirtyFlags & 0xcL) != 0) {

      RecyclerUtils.bindAdapter(this.recyclerView, viewModelAdapter);
      RecyclerUtils.setItemBinder(this.recyclerView, viewModelItemClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      RecyclerUtils.setItems(this.recyclerView, trackSongs);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The divider is added only on the first bind.
      RecyclerUtils.addDivider(this.recyclerView, true);
    }
  }
}
