/*
 * Binds a song-list fragment layout to a SongList, kept in track, and a KoreaSongFragment, kept in
 * viewModel; both fields belong to the parent class. Setters and change callbacks only set dirty
 * bits. executeBindings then reads the fragment's item binder and adapter and the model's
 * observable song list, and hands them to RecyclerUtils for the RecyclerView. The model and its
 * list are both observed, so a new list or a list edit schedules another pass without any setter
 * call.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class FragmentListNoConnectionBinding extends com.kh.app.khmersongfree.databinding.BaseChannelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        // The root coordinator (slot 0) and the RecyclerView (slot 1) are not mapped by id;
        // mapBindings finds them by their binding tags.
        sViewsWithIds.put(R.id.img_no_connection, 4);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentListNoConnectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentListNoConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: 0 is the song list and 1 is the SongList model.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with only the initial bit 0x8, replacing the all-ones initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setState((com.kh.app.khmersongfree.ui.fragment.online.KoreaSongFragment) variable);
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
    /**
     * A whole-model change sets 0x2 and an items property change sets 0x1. Either bit lands in
     * mask 0xb, so getItems() is read again on the next pass.
     */
    private boolean onChangeViewModel(com.kh.app.khmersongfree.model.SongList ViewModel, int fieldId) {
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
        // Moves observation to the new model before storing it, so the model's later items changes
        // reach onChangeViewModel.
        updateRegistration(1, Track);
        this.track = Track;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setState(com.kh.app.khmersongfree.ui.fragment.online.KoreaSongFragment State) {
        // The fragment is stored without being observed. Only this setter or invalidateAll makes
        // the pass read it again.
        this.viewModel = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change that arrives mid-pass is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.ui.fragment.online.KoreaSongFragment viewModel = this.viewModel;
        com.kh.app.khmersongfree.model.SongList viewModelTrack = track;
        androidx.databinding.ObservableList viewModelSongs = null;

        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> viewModelRemoveListener = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> viewModelCreateAdapter = null;

        // For example, after setState the flags are 0x4, and 0x4 & 0xc is nonzero, so
        // removeListener and createAdapter() are read. A null fragment leaves both null, and those
        // nulls are still applied below.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read state.removeListener
                    viewModelRemoveListener = viewModel.removeListener;
                    // read state.createAdapter()
                    viewModelCreateAdapter = viewModel.createAdapter();
                }
        }
        // Runs for a list edit (0x1), a new model (0x2) or the first pass (0x8). A null model
        // yields a null list.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModelTrack != null) {
                    // read track.songs
                    viewModelSongs = viewModelTrack.getItems();
                }
                // Keeps local field 0 pointed at the list now in use, so edits to a replaced list
                // no longer trigger passes.
                updateRegistration(0, viewModelSongs);
        }

        // On the first pass, the divider is added before the item binder and adapter are applied.
        if ((dirtyFlags & 0x8L) != 0) {

            app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, viewModelRemoveListener);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, viewModelCreateAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, viewModelSongs);
        }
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
