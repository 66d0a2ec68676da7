/*
 * Connects a song-list fragment layout to a SongList and a PopularSongFragment. Setters and
 * observer callbacks set bits in mDirtyFlags and request a rebind. executeBindings then copies and
 * clears those bits under a lock and pushes only the dirty values into the recycler. Observation
 * works on two levels: local field 1 watches the view model, and field 0 watches the item list it
 * returns, which is re-registered on each pass that reads it. The included content_no_connection
 * layout is invalidated, checked and executed together with this binding.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class FragmentSongListBindingImpl extends FragmentSongListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // content_no_connection is placed inside the view in slot 2 (the container) and its
        // binding takes slot 3. The two ids below take slots 4 and 5, giving 6 slots with the root
        // at 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"content_no_connection"},
            new int[] {3},
            new int[] {R.layout.content_no_connection});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.AbstractCoordinatorBinding mboundView01;
    /**
     * The bits follow the map at the end of the class: 0x1 item list, 0x2 view model, 0x4
     * fragment, 0x8 full refresh. invalidateAll in the constructor replaces this all-ones start
     * value.
     */
    private long mDirtyFlags = -1L;

    public FragmentSongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.kh.app.khmersongfree.databinding.AbstractCoordinatorBinding) bindings[3];
        // Marks the included binding as contained by this one. Its own pass then runs from
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.mboundView01);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but both masks in executeBindings include it. The first pass
                // therefore reads the list, the adapter and the binder, and adds the divider.
                mDirtyFlags = 0x8L;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // BR.handler goes to setFragment and BR.viewModel goes to setViewModel. Any other id
          // returns false and changes nothing, and a value of the wrong type fails its cast with a
          // ClassCastException.
          if (BR.handler == variableId) {
            setFragment((com.kh.app.khmersongfree.ui.fragment.PopularSongFragment) variable);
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
    public void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList ViewModel) {
        // Moves observation slot 1 to the new view model before storing it, so its later property
        // notifications reach onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0xb mask but not 0xc, so the next pass re-reads the items
            // without rebinding the adapter or the binder.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.kh.app.khmersongfree.ui.fragment.PopularSongFragment Fragment) {
        // The fragment is not observed, so changes to its adapter or listener fields take effect
        // only after another setFragment or invalidateAll.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies inside the 0xc mask only, so the next pass rebinds the adapter and the
            // binder and leaves the items alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSongsChanged((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onViewModelChanged((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onSongsChanged(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> ViewModelSongs, int fieldId) {
        // Only a whole-list notification (BR._all) marks the list dirty; every other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.kh.app.khmersongfree.model.SongList ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            // A change to the items property sets the list bit 0x1 rather than 0x2. The next pass
            // then calls getItems() again and re-registers slot 0 on whatever list it returns.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableList viewModelSongs = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> fragmentItemAdapter = null;
        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> fragmentItemRemoveListener = null;

        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter that runs after this
            // point leaves fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.model.SongList viewModel = mViewModel;
        com.kh.app.khmersongfree.ui.fragment.PopularSongFragment fragment = mFragment;
        // 0xb combines 0x1, 0x2 and 0x8. For example, after setViewModel the flags are 0x2, and
        // 0x2 & 0xb = 0x2, so the list is read; 0x2 & 0xc = 0, so the adapter block is skipped.
        if (((dirtyFlags & 0xbL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.songs
                    viewModelSongs = viewModel.getItems();
                }
            // This runs even when viewModel is null, passing a null list, so slot 0 follows
            // whichever list was just read, or none.
            updateRegistration(0, viewModelSongs);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (fragment != null) {
                    // read fragment.itemAdapter
                    fragmentItemAdapter = fragment.itemAdapter;
                    // read fragment.itemRemoveListener
                    fragmentItemRemoveListener = fragment.itemRemoveListener;
                }
        }
        // Only passes that carry 0x8, which invalidateAll sets, add the divider, so ordinary
        // variable changes do not add another one.
        if ((dirtyFlags & 0x8L) != 0) {
                app.recycler.util.RecyclerUtils.addDivider(this.recycler, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // The binder and the adapter are set together and before setItems within the same
                // pass. A null fragment sends null to both.
                app.recycler.util.RecyclerUtils.setItemBinder(this.recycler, fragmentItemRemoveListener);
                app.recycler.util.RecyclerUtils.bindAdapter(this.recycler, fragmentItemAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                app.recycler.util.RecyclerUtils.setItems(this.recycler, viewModelSongs);
        }
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.songs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
