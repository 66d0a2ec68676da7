/*
 * The model, the fragment and change callbacks OR dirty bits into one long, which executeBindings
 * copies, clears and acts on. Fragment changes rebuild the item binder and adapter. Model or list
 * changes re-read getItems, re-register the list observer and push the items. invalidateAll sets
 * only the initial bit, which drives both paths and adds the divider once.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.online.ThaiSongFragment;

/**
 * Binds the Thai song list (fragment_thai_song) to a SongList model and the ThaiSongFragment. Slot
 * 0 is the root, slot 1 the RecyclerView found by binding tag, slots 2 and 3 are found by id.
 */
public class RefreshListBinding extends RefreshListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    // 0x1: song list, 0x2: model, 0x4: fragment, 0x8: initial bind
    private long dirtyFlags = -1L;

    static {
        // Each slot must match its cast in the private constructor: 2 is the SwipeRefreshLayout
        // and 3 the ProgressBar.
        viewIdMap.put(R.id.swipeRefresh, 2);
        viewIdMap.put(R.id.progressbar, 3);
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the highest mapped slot is 3, so the count must be at least 4 for that view
        // to fit in the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 observes the item list and 1 the SongList.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
        );
        // Both tagged views, the root and the RecyclerView, lose their tags once mapping has found
        // them.
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks. The pass that follows therefore reads the fragment, re-reads
            // the items and adds the divider, all from this one bit.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the list registered during the pass and field 1 the model registered in
        // setViewModel. Returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSongList((ObservableList) object, fieldId);
            case 1:
                return onChangeSongState((SongList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSongList(ObservableList<SongItem> songs, int fieldId) {
        // Changes to the list's contents arrive with id 0 and set only the list bit, so the
        // adapter is kept and only the items are pushed again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSongState(SongList songList, int fieldId) {
        // Example: BR.items on the model leaves 0x1. Since 0x1 & 0xb = 1 the items reload, while
        // 0x1 & 0xc = 0 leaves the adapter alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.items) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than handler and viewModel return false, which tells the caller that the
        // variable does not belong to this layout.
        switch (variableId) {
            case BR.handler:
                setFragment((ThaiSongFragment) variable);
                break;
            case BR.viewModel:
                setViewModel((SongList) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SongList ViewModel) {
        // Shifts observer slot 1 from the previous model to this one. Null just unregisters it, so
        // a replaced model no longer schedules passes.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(ThaiSongFragment Fragment) {
        // Not observed: if the fragment later swaps its removeListener, the list sees the change
        // only after setFragment or invalidateAll.
        this.mFragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change made during the pass sets a new bit
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ThaiSongFragment fragment = this.mFragment;
        final SongList viewModel = this.mViewModel;
        ViewBinder<SongItem> fragmentRemoveListener = null;
        ItemMapper<SingleItemObservable> fragmentCreateAdapter = null;
        ObservableList<SongItem> viewModelItems = null;

        // Mask 0xc is the fragment and initial bits. A null fragment leaves both values null, and
        // they are still applied below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (fragment != null) {
                // read fragment.removeListener
                fragmentRemoveListener = fragment.removeListener;
                // read fragment.createAdapter()
                fragmentCreateAdapter = fragment.createAdapter();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            // Follows the list the model returns now. A null model or list just clears slot 0.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The divider is added on the initial bind only.
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, fragmentRemoveListener);

            RecyclerUtils.bindAdapter(this.recyclerView, fragmentCreateAdapter);
        }
        // Runs after the adapter block, so on the first pass the items arrive once the adapter is
        // bound.
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, viewModelItems);
        }
    }
}
