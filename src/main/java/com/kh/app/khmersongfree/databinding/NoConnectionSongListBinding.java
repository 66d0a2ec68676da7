/*
 * Binds a SongList view model and a KoreanGlobalSongFragment presenter to a RecyclerView inside a
 * CoordinatorLayout. Setters and observed-field callbacks only set bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and redoes just the
 * steps whose bits are set. The model is observed as local field 1 and its item list as local
 * field 0, so a change to either reloads the items, while a new presenter rebuilds the item binder
 * and adapter.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.globalsong.KoreanGlobalSongFragment;

public class NoConnectionSongListBinding extends FragmentListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1, the RecyclerView, has no entry here; mapBindings finds it by its binding tag, which
     * the constructor clears afterwards.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    // 0x1: song list, 0x2: view model, 0x4: presenter, 0x8: initial bind
    private long dirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.swipeRefresh, 2);
        viewIdMap.put(R.id.progressbar, 3);
        viewIdMap.put(R.id.img_no_connection, 4);
    }

    public NoConnectionSongListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private NoConnectionSongListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields are reserved: local field 0 is the item list and local field 1 is
        // the view model.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[4]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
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
                // Only the initial-bind bit is set, yet both masks, 0xb and 0xc, include 0x8, so
                // the next pass runs every step.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; unknown local field ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSongList((ObservableList) object, fieldId);
            case 1 :
                return onChangeSongState((SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSongList(ObservableList<SongItem> SongList, int fieldId) {
        // field id 0 stands for any property
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSongState(SongList SongList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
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
        switch(variableId) {
            // Unmatched ids return false, which tells the caller that this binding has no such
            // variable.
            case 4 :
                setPresenter((KoreanGlobalSongFragment) variable);
                break;
            case 3 :
                setViewModel((SongList) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SongList ViewModel) {
        // Registering under local field 1 drops the listener on any previous model, so only the
        // current model's changes reach onChangeSongState.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(KoreanGlobalSongFragment Presenter) {
        // The presenter is not observed; only another call to this setter refreshes the adapter
        // built from it.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // mid-bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final KoreanGlobalSongFragment presenter = this.mPresenter;
        final ObservableItemList viewModel = this.mViewModel;
        ViewBinder<SongItem> presenterPlayListener = null;
        ItemMapper presenterCreateAdapter = null;
        ObservableList viewModelSongList = null;

        if ((dirtyFlags & 0xcL) != 0) {
            if (presenter != null) {
                // read presenter.playListener
                presenterPlayListener = presenter.getPlayListener();
                // read presenter.createAdapter()
                presenterCreateAdapter = presenter.createAdapter();
            }
        }
        // For example, an items change leaves dirtyFlags at 0x1. Since 0x1 & 0xb is 1, the list is
        // re-read; since 0x1 & 0xc is 0, the binder and adapter stay. A null model registers null
        // under field 0, which removes the old list's listener, and setItems then receives null.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                viewModelSongList = viewModel.getItems();
            }
            updateRegistration(0, viewModelSongList);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, presenterPlayListener);

            RecyclerUtils.bindAdapter(this.recyclerView, presenterCreateAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, viewModelSongList);
        }
    }
}
