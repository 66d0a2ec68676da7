/*
 * Binds a RemixSongFragment and a SongList onto a refreshable list layout that also includes a
 * content_no_connection layout with its own nested binding. The fragment provides the adapter and
 * remove listener, and the SongList provides the song items. Setters and change callbacks set
 * dirty bits, and executeBindings applies only the affected parts through RecyclerUtils. The
 * nested binding is tied to this one: invalidateAll, hasPendingBindings and executeBindings each
 * forward to it, so it is invalidated and rebound together with the parent.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.RemixSongFragment;

public class SongListBinding3 extends FragmentPlaylistBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots; the include sits inside the container at slot 2 and its binding is stored in slot
    // 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(2, new String[] {"content_no_connection"}, new int[] {3}, new int[] {R.layout.content_no_connection});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefresh, 4);
    sViewsWithIds.put(R.id.progressbar, 5);
  }
  // views
  private final CoordinatorLayout rootLayout;
  private final AbstractCoordinatorBinding songsInclude;

  public SongListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Slots are 0 root, 1 RecyclerView, 2 container, 3 included binding, 4 swipe refresh and 5
    // progress bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SongListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[4]
        );
    this.container.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.songsInclude = (AbstractCoordinatorBinding) bindings[3];
    // Registers the included binding as a child of this one.
    setContainedBinding(songsInclude);
    this.recycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  // dirty bits: 0x1 view model items, 0x2 view model, 0x4 fragment, 0x8 first bind
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so a full rebind refreshes both.
    songsInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending for this one.
    if (songsInclude.hasPendingBindings()) {
      return true;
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
      // An items change sets only 0x1, so the songs are re-read while the adapter and remove
      // listener stay.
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
    // handler maps to the fragment and viewModel maps to the SongList; any other id returns false.
    if (BR.handler == variableId) {
      setFragment((RemixSongFragment) variable);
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
    // Moves the slot 1 listener to the new SongList before storing it, so its items changes reach
    // onTrackChanged.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setFragment(RemixSongFragment Fragment) {
    this.mFragment = Fragment;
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
    // fragment
    RemixSongFragment fragment = this.mFragment;
    // viewModel
    ObservableItemList viewModel = this.mViewModel;
    // viewModel.songs
    androidx.databinding.ObservableList<SongItem> viewModelSongs = null;
    // fragment.itemAdapter
    ItemMapper<SingleItemObservable> fragmentItemAdapter = null;
    // fragment.itemRemoveListener
    ViewBinder<SongItem> fragmentItemRemoveListener = null;

    // 0xc covers the fragment bit 0x4 and first bind 0x8; both values are plain field reads and
    // stay null when no fragment is set.
    if ((dirtyFlags & 0xcL) != 0) {
      if (fragment != null) {
        // read fragment.itemAdapter
        fragmentItemAdapter = fragment.itemAdapter;
        // read fragment.itemRemoveListener
        fragmentItemRemoveListener = fragment.itemRemoveListener;
      }
    }
    // For example, setViewModel leaves 0x2: 0x2 & 0xb is non-zero, so the songs are re-read, while
    // 0x2 & 0xc is zero, so the adapter is kept.
    if ((dirtyFlags & 0xbL) != 0) {



      if (viewModel != null) {
        // read viewModel.songs
        viewModelSongs = viewModel.getItems();
      }
      // Slot 0 follows the list just read, null included.
      updateRegistration(0, viewModelSongs);


    }
    // Unlike the other list bindings here, the divider is added before the adapter is bound; it
    // runs on the first bind only.
    if ((dirtyFlags & 0x8L) != 0) {

      RecyclerUtils.addDivider(this.recycler, false);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      RecyclerUtils.setItemBinder(this.recycler, fragmentItemRemoveListener);
      RecyclerUtils.bindAdapter(this.recycler, fragmentItemAdapter);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      RecyclerUtils.setItems(this.recycler, viewModelSongs);
    }
    // The included binding runs last, after this binding's own views are updated.
    ViewDataBinding.executeBindingsOn(songsInclude);
  }
}
