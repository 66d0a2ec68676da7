/*
 * Binds a song list screen with a swipe-refresh RecyclerView, a progress bar, a no-connection
 * image and seven placeholder rows inside a shimmer container. Two variables drive it: a handler
 * fragment that supplies the row binder and the adapter mapper, and a SongList view model whose
 * observable items feed the list. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then reads the flags, re-fetches only the values whose bits
 * are set, pushes them into the RecyclerView through RecyclerUtils, and finally runs the seven
 * included placeholder bindings.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.versionglobal.globalsong.EnglishGlobalSongFragment;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.recycler.util.RecyclerUtils;

public class ShimmerSongListBinding extends MvShimmerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView3;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView4;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView5;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView6;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView7;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView8;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView9;

    static {
        // 14 matches the slot count passed to mapBindings. The seven placeholder layouts are
        // included inside the view at slot 1 and land in slots 3 to 9, and the ids below take 10
        // to 13. That leaves slot 0 for the root and slot 2 for the RecyclerView, which is found
        // by its binding tag rather than by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[]{"data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{com.kh.app.khmersongfree.R.layout.data_placeholder_layout, com.kh.app.khmersongfree.R.layout.data_placeholder_layout,
                        com.kh.app.khmersongfree.R.layout.data_placeholder_layout, com.kh.app.khmersongfree.R.layout.data_placeholder_layout, com.kh.app.khmersongfree.R.layout.data_placeholder_layout
                        , com.kh.app.khmersongfree.R.layout.data_placeholder_layout, com.kh.app.khmersongfree.R.layout.data_placeholder_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kh.app.khmersongfree.R.id.shimmer, 10);
        sViewsWithIds.put(com.kh.app.khmersongfree.R.id.swipeRefresh, 11);
        sViewsWithIds.put(com.kh.app.khmersongfree.R.id.progressbar, 12);
        sViewsWithIds.put(com.kh.app.khmersongfree.R.id.img_no_connection, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ShimmerSongListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ShimmerSongListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 watches the view model's items list and 1 watches the view model
        // itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[3];
        // Each included binding is registered as a child of this one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[9];
        setContainedBinding(this.mboundView9);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has dirty bits or any of the seven placeholder bindings
     * still owes a pass. The children are checked in slot order, stopping at the first one that is
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 is the full-refresh bit, and every mask in
            // executeBindings (0xc, 0xb, 0x8) includes it, so all values are re-read. The children
            // are invalidated too because their flags are kept separately.
            mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the items list and 1 for the
        // view model. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSongList((androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem>) object, fieldId);
            case 1:
                return onChangeViewModelState((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(com.kh.app.khmersongfree.model.SongList ViewModelState, int fieldId) {
        // A wholesale change marks 0x2, the same bit as replacing the model. A change to only the
        // items property marks 0x1, so the list is re-read and re-registered. Both bits fall in
        // mask 0xb; neither touches the adapter mask 0xc.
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

    private boolean onChangeSongList(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> SongList, int fieldId) {
        // Only whole-list notifications mark 0x1; any other field id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.handler carries the fragment and BR.viewModel carries the SongList. Any other id
        // returns false, so the caller knows the value was not consumed. The casts throw if a
        // value of another type is passed for these ids.
        if (BR.handler == variableId) {
            setMvViewModel((EnglishGlobalSongFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setSearchViewModel((com.kh.app.khmersongfree.model.SongList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.kh.app.khmersongfree.model.SongList SearchViewModel) {
        // Slot 1 now watches the new model and any earlier model in that slot is swapped out, so
        // the old model's later changes no longer reach onChangeViewModelState.
        updateRegistration(1, SearchViewModel);
        this.searchViewModel = SearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMvViewModel(@Nullable EnglishGlobalSongFragment MvViewModel) {
        // The fragment is not registered as an observable, so changes inside it are only picked up
        // when this setter runs again. Bit 0x4 falls only in mask 0xc: setting the handler
        // rebuilds the binder and adapter but does not re-read the items.
        this.mvViewModel = MvViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass marks
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnglishGlobalSongFragment MvViewModel = mvViewModel;
        ObservableItemList SearchViewModel = searchViewModel;
        androidx.databinding.ObservableList searchViewModelItems = null;
        ViewBinder<SongItem> mvViewModelPlayListener = null;
        ItemMapper mvViewModelItemMapper = null;

        // 0xc is the handler bit 0x4 or the full-refresh bit 0x8. For example, after only
        // setMvViewModel the flags are 0x4: 0x4 & 0xc = 0x4, so this block runs, while 0x4 & 0xb =
        // 0, so the items block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            if (MvViewModel != null) {
                // read mvViewModel.playListener
                mvViewModelPlayListener = MvViewModel.getPlayListener();
                // read mvViewModel.createAdapter()
                mvViewModelItemMapper = MvViewModel.createAdapter();
            }
        }
        // 0xb covers the items-changed bit 0x1, the model bit 0x2 and the full-refresh bit 0x8.
        if ((dirtyFlags & 0xbL) != 0) {
            if (SearchViewModel != null) {
                // read searchViewModel.items
                searchViewModelItems = SearchViewModel.getItems();
            }
            // Moves slot 0 to the current items list, or to null when there is no model, so later
            // list changes arrive through onChangeSongList as bit 0x1.
            updateRegistration(0, searchViewModelItems);
        }
        // Bit 0x8 is set only by invalidateAll, so the divider is added on the first pass and on
        // full refreshes, not on every item update.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        // Within a pass, the binder and adapter are applied before the items. When the handler is
        // null, the null binder and mapper are passed on as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, mvViewModelPlayListener);
            RecyclerUtils.bindAdapter(this.recyclerView, mvViewModelItemMapper);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, searchViewModelItems);
        }
        // The included placeholder bindings run last, after the list has been updated.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }
}
