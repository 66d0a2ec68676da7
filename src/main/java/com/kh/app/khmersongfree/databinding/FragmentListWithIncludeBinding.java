/*
 * Binds a song-list fragment layout to a SongList, kept in track, and a RequestSongFragment, kept
 * in songsViewModel. It also owns the binding of an included no-connection layout. Setters and
 * change callbacks only set dirty bits, and executeBindings turns them into RecyclerView updates
 * through RecyclerUtils before running the included binding's pass. Invalidation and pending-work
 * checks are forwarded to the included binding, so the two act as one unit.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class FragmentListWithIncludeBinding extends com.kh.app.khmersongfree.databinding.BaseSongListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots. setIncludes places the content_no_connection layout inside the view
        // in slot 2 and stores its binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"content_no_connection"},
            new int[] {3},
            new int[] {R.layout.content_no_connection});
        // Slots 0 to 2, the root, the RecyclerView and the container LinearLayout, are found by
        // binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final com.kh.app.khmersongfree.databinding.AbstractCoordinatorBinding mboundView3;

    public FragmentListWithIncludeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentListWithIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: 0 is the song list and 1 is the SongList model.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.kh.app.khmersongfree.databinding.AbstractCoordinatorBinding) bindings[3];
        // Links the included binding to this one, so this binding's passes drive it.
        setContainedBinding(this.mboundView3);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding as well makes the next pass redo its expressions too.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work that is pending only in the included binding still counts as pending here.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The handler variable goes to setSongs and the viewModel variable goes to setTrack. Any
        // other id returns false.
        if (BR.handler == variableId) {
            setSongs((com.kh.app.khmersongfree.ui.fragment.RequestSongFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setTrack((com.kh.app.khmersongfree.model.SongList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSongs((androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSongs(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> ViewModelSongs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.kh.app.khmersongfree.model.SongList ViewModel, int fieldId) {
        // Sets 0x2 for a whole-model change and 0x1 for an items change. Both bits lie inside mask
        // 0xb, so either one makes the pass call getItems() again.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTrack(com.kh.app.khmersongfree.model.SongList Track) {
        // Moves observation to the new model before storing it; a null model stops the
        // observation.
        updateRegistration(1, Track);
        this.track = Track;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSongs(com.kh.app.khmersongfree.ui.fragment.RequestSongFragment State) {
        // The state goes into songsViewModel and is not observed. Only this setter triggers a
        // rebind.
        this.songsViewModel = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change arriving mid-pass waits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.ui.fragment.RequestSongFragment songsViewModel = this.songsViewModel;
        com.kh.app.khmersongfree.model.SongList viewModelTrack = track;
        androidx.databinding.ObservableList viewModelSongs = null;

        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> songsViewModelRemoveSongListener = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> songsViewModelAdapter = null;

        // Reads removeSongListener and the adapter field when the fragment changed (0x4) or on the
        // first pass (0x8). A null fragment leaves both null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (songsViewModel != null) {
                    // read state.removeSongListener
                    songsViewModelRemoveSongListener = songsViewModel.removeSongListener;
                    // read state.adapter
                    songsViewModelAdapter = songsViewModel.adapter;
                }
        }
        // For example, a list edit sets 0x1: 0x1 & 0xb = 0x1, so the list is re-read and passed to
        // setItems, while 0x1 & 0xc = 0 leaves the binder and adapter alone.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModelTrack != null) {
                    // read track.songs
                    viewModelSongs = viewModelTrack.getItems();
                }
                // Points local field 0 at the list now in use, so only that list's edits schedule
                // passes.
                updateRegistration(0, viewModelSongs);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, songsViewModelRemoveSongListener);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, songsViewModelAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, viewModelSongs);
        }
        // Runs last, so the included layout's bindings execute after this layout's list has been
        // updated.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): track.songs
        flag 1 (0x2L): track
        flag 2 (0x4L): state
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
