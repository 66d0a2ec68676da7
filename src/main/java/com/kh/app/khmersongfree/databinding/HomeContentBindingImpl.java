/*
 * Binds the new-song list screen. A SongList view model feeds its observable song list into a
 * RecyclerView, and a NewSongFragment supplies the item binder, the remove listener and the
 * adapter. Seven placeholder item layouts and a no-connection layout are included as nested
 * bindings, and every invalidate, pending check and binding pass is forwarded to them. Setters and
 * change callbacks OR bits into dirtyFlags under a lock. executeBindings then takes a snapshot of
 * the flags and reruns only the RecyclerView calls whose inputs changed. Observed slot 1 holds the
 * view model and slot 0 holds its current song list, which is why the base class is told 2 local
 * fields.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class HomeContentBindingImpl extends ShimmerListBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  private final LinearLayout containerLayout;

  /**
   * The seven placeholders are separate instances of the same included layout, filling slots 4 to
   * 10 inside the container.
   */
  @NonNull
  private final SongItemBinding2 placeholder1;

  @NonNull
  private final SongItemBinding2 placeholder2;

  @NonNull
  private final SongItemBinding2 placeholder3;

  @NonNull
  private final SongItemBinding2 placeholder4;

  @NonNull
  private final SongItemBinding2 placeholder5;

  @NonNull
  private final SongItemBinding2 placeholder6;

  @NonNull
  private final SongItemBinding2 placeholder7;

  /**
   * Included in slot 11, inside the layout at slot 3.
   */
  @NonNull
  private final AbstractCoordinatorBinding contentNoConnection;

  // bits: 0x1 songs, 0x2 viewModel, 0x4 fragment, 0x8 invalidate all
  private long dirtyFlags = -1;

  static {
    // Fifteen slots in all: 0 to 3 for tagged views, 4 to 11 for included layouts, and 12 to 14
    // for views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The seven placeholder includes sit inside the view at slot 1 and take slots 4 to 10 in
    // order.
    sIncludes.setIncludes(1, new String[]{"data_placeholder_layout","data_placeholder_layout","data_placeholder_layout","data_placeholder_layout","data_placeholder_layout","data_placeholder_layout","data_placeholder_layout"},new int[]{4,5,6,7,8,9,10},new int[]{com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout,com.kh.app.khmersongfree.R.layout.data_placeholder_layout});
    // The no-connection layout sits inside the view at slot 3 and takes slot 11.
    sIncludes.setIncludes(3, new String[]{"content_no_connection"},new int[]{11},new int[]{com.kh.app.khmersongfree.R.layout.content_no_connection});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.shimmer, 12);
    sViewsWithIds.put(R.id.swipeRefresh, 13);
    sViewsWithIds.put(R.id.progressbar, 14);
  }

  public HomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 reserves observer slot 0 for the song list and slot 1 for the
    // view model.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
        );
    // Slots 0 to 3 were found by tag, since they have no entry in sViewsWithIds, so each has its
    // tag cleared. The views found by id in slots 12 to 14 are left as they are.
    this.noConnectionLayout.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.placeholder1 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[4];
    // Registering each included binding makes the base class treat it as a child of this one.
    setContainedBinding(this.placeholder1);
    this.placeholder2 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[5];
    setContainedBinding(this.placeholder2);
    this.placeholder3 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[6];
    setContainedBinding(this.placeholder3);
    this.placeholder4 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[7];
    setContainedBinding(this.placeholder4);
    this.placeholder5 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[8];
    setContainedBinding(this.placeholder5);
    this.placeholder6 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[9];
    setContainedBinding(this.placeholder6);
    this.placeholder7 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[10];
    setContainedBinding(this.placeholder7);
    this.contentNoConnection = (com.kh.app.khmersongfree.databinding.AbstractCoordinatorBinding) bindings[11];
    setContainedBinding(this.contentNoConnection);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed. 0x8 lies inside both masks used in executeBindings (0xc and
        // 0xb), so the next pass reruns every branch, including addDivider.
        dirtyFlags = 0x8L;
    }
    // Nested layouts are invalidated too, so a full refresh also rebinds the placeholders and the
    // no-connection view.
    placeholder1.invalidateAll();
    placeholder2.invalidateAll();
    placeholder3.invalidateAll();
    placeholder4.invalidateAll();
    placeholder5.invalidateAll();
    placeholder6.invalidateAll();
    placeholder7.invalidateAll();
    contentNoConnection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checks its own flags first, then each included binding in turn; the first one with pending
    // work ends the scan.
    if (placeholder1.hasPendingBindings()) {
      return true;
    }
    if (placeholder2.hasPendingBindings()) {
      return true;
    }
    if (placeholder3.hasPendingBindings()) {
      return true;
    }
    if (placeholder4.hasPendingBindings()) {
      return true;
    }
    if (placeholder5.hasPendingBindings()) {
      return true;
    }
    if (placeholder6.hasPendingBindings()) {
      return true;
    }
    if (placeholder7.hasPendingBindings()) {
      return true;
    }
    if (contentNoConnection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The layout variable named handler is stored as the fragment. An id that matches neither
    // variable makes the method return false.
    if (BR.handler == variableId) {
      setFragment((com.kh.app.khmersongfree.ui.fragment.NewSongFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.kh.app.khmersongfree.model.SongList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList viewModel) {
    // Re-registers observer slot 1 before storing, so later property changes on the new SongList
    // reach onViewModelChanged and the old one stops being watched.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.kh.app.khmersongfree.ui.fragment.NewSongFragment fragment) {
    // Not registered for observation, so changes made inside the fragment reach the views only
    // when this setter or invalidateAll runs again.
    this.fragment = fragment;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observer slot: 0 for the song list and 1 for the view model. Returning
    // true tells the base class the change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onSongsChanged((androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem>) object, fieldId);
      case 1 :
        return onViewModelChanged((com.kh.app.khmersongfree.model.SongList) object, fieldId);
    }
    return false;
  }
  private boolean onSongsChanged(
      androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> songs,
      int fieldId) {
    // Only BR._all is handled; it sets the songs bit so the next pass pushes the list to the
    // RecyclerView again.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onViewModelChanged(com.kh.app.khmersongfree.model.SongList viewModel,
      int fieldId) {
    // A whole-object change sets 0x2, and a change to items sets only 0x1. Both fall within mask
    // 0xb, so either one rereads getItems and calls setItems.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case BR.items: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking a snapshot of the flags and zeroing them under the lock means bits set while this
    // pass runs schedule another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.kh.app.khmersongfree.ui.fragment.NewSongFragment fragment = this.fragment;
    com.kh.app.khmersongfree.model.SongList viewModel = this.viewModel;
    app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> fragmentCreateAdapter = null;
    androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> viewModelSongs = null;
    app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> fragmentItemRemoveListener = null;

    // 0xc is fragment (0x4) plus invalidate-all (0x8). For example, after setFragment the flags
    // are 0x4, so this branch runs and the 0xb branches are skipped.
    if ((dirtyFlags & 0xcL) != 0) {



      // With a null fragment, both the listener and the adapter stay null and are still passed to
      // RecyclerUtils below.
      if (fragment != null) {
        // read fragment.itemRemoveListener
        fragmentItemRemoveListener = fragment.itemRemoveListener;
        // read fragment.createAdapter()
        fragmentCreateAdapter = fragment.createAdapter();
      }
    }
    // 0xb is songs (0x1), viewModel (0x2) and invalidate-all (0x8). For example, setViewModel
    // leaves 0x2, which matches here but not 0xc.
    if ((dirtyFlags & 0xbL) != 0) {



        if (viewModel != null) {
          // read viewModel.songs
          viewModelSongs = viewModel.getItems();
        }
        // Moves observer slot 0 to the list just read, so adding or removing songs triggers
        // onSongsChanged. A null view model registers null, and slot 0 then watches nothing.
        updateRegistration(0, viewModelSongs);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The binder and adapter are set together and before setItems, so the items arrive at a
      // RecyclerView that already has the fragment's adapter.
      app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, fragmentItemRemoveListener);
      app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, fragmentCreateAdapter);
    }
    // Only full invalidations add the divider; setting the variables never adds it again.
    if ((dirtyFlags & 0x8L) != 0) {

      app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      app.recycler.util.RecyclerUtils.setItems(this.recyclerView, viewModelSongs);
    }
    // Runs last so that nested layouts flush their own pending changes in the same pass as this
    // binding.
    executeBindingsOn(placeholder1);
    executeBindingsOn(placeholder2);
    executeBindingsOn(placeholder3);
    executeBindingsOn(placeholder4);
    executeBindingsOn(placeholder5);
    executeBindingsOn(placeholder6);
    executeBindingsOn(placeholder7);
    executeBindingsOn(contentNoConnection);
  }
}
