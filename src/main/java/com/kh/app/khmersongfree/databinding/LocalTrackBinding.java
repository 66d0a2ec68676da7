/*
 * Binds a LocalTrackActivity and a SongList onto the screen's RecyclerView: the activity supplies
 * the adapter and the play listener, and the SongList supplies the song items. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and pushes just the affected values through RecyclerUtils. Observable slot 0
 * holds the current song list and slot 1 the SongList itself, so edits to either reach
 * onFieldChange and schedule a rebind.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.LocalTrackActivity;

public class LocalTrackBinding extends ActivityLocalTrackBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.emptysong_item, 2);
    sViewsWithIds.put(R.id.progressbar, 3);
    sViewsWithIds.put(R.id.controller_container, 4);
  }
  // views
  private final LinearLayout rootLayout;

  public LocalTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the root layout at 0, the RecyclerView at 1 without an id, and the three ids
    // above at 2 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LocalTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (CardView) bindings[4]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  // dirty bits: 0x1 view model items, 0x2 view model, 0x4 activity, 0x8 first bind
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 passes every branch in executeBindings, since both masks 0xb and 0xc include it.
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
        // Slot 0 is the list returned by getItems; slot 1 is the SongList view model.
        return onSongsChanged((androidx.databinding.ObservableList<SongItem>) object, fieldId);
      case 1 :
        return onTrackChanged((SongList) object, fieldId);
    }
    return false;
  }
  private boolean onSongsChanged(androidx.databinding.ObservableList<SongItem> Songs, int fieldId) {
    // Any other field id returns false and leaves the flags alone.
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
    // The handler variable maps to the activity and viewModel maps to the SongList; any other id
    // returns false.
    if (BR.handler == variableId) {
      setActivity((LocalTrackActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((SongList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SongList ViewModel) {
    // Moves the slot 1 listener to the new SongList before storing it, so later item changes on it
    // reach onTrackChanged.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setActivity(LocalTrackActivity Activity) {
    this.mActivity = Activity;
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
      // Copying and zeroing the flags under the lock means changes that arrive during the bind set
      // fresh bits for the next pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // activity
    LocalTrackActivity activity = this.mActivity;
    // viewModel
    ObservableItemList viewModel = this.mViewModel;
    // viewModel.songs
    androidx.databinding.ObservableList<SongItem> viewModelSongs = null;
    // activity.adapter
    ItemMapper<SingleItemObservable> activityAdapter = null;
    // activity.playListener
    ViewBinder<SongItem> activityPlayListener = null;

    // Mask 0xc is the activity bit 0x4 plus the first-bind bit 0x8; createAdapter is called again
    // each time this passes, and a null activity leaves both values null.
    if ((dirtyFlags & 0xcL) != 0) {
      if (activity != null) {
        // read activity.playListener
        activityPlayListener = activity.playListener;
        // read activity.adapter
        activityAdapter = activity.createAdapter();
      }
    }
    // Mask 0xb covers items 0x1, view model 0x2 and first bind 0x8. For example, after
    // setViewModel the flags are 0x2: 0x2 & 0xb is non-zero, so the songs are re-read, while 0x2 &
    // 0xc is zero, so the adapter stays.
    if ((dirtyFlags & 0xbL) != 0) {



      if (viewModel != null) {
        // read viewModel.songs
        viewModelSongs = viewModel.getItems();
      }
      // Slot 0 follows the list just read, null included.
      updateRegistration(0, viewModelSongs);


    }
    if ((dirtyFlags & 0xcL) != 0) {

      RecyclerUtils.setItemBinder(this.recycler, activityPlayListener);
      RecyclerUtils.bindAdapter(this.recycler, activityAdapter);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      RecyclerUtils.setItems(this.recycler, viewModelSongs);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The divider is added on the first bind only; later passes lack 0x8 unless invalidateAll
      // runs again.
      RecyclerUtils.addDivider(this.recycler, false);
    }
  }
}
