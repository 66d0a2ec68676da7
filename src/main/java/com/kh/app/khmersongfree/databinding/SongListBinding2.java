/*
 * Binds an album song list inside a CoordinatorLayout. It holds a RecyclerView in a
 * SwipeRefreshLayout, driven by an AlbumFragment and a SongList view model, plus an included
 * no-connection layout. setViewModel, setFragment and the two observer callbacks record what
 * changed as bits in dirtyFlags and request a rebind. executeBindings then clears the bits under
 * the lock, touches only the matching RecyclerView parts, and finishes by running the included
 * binding. Invalidation and pending-work checks also cover the included binding.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.AlbumFragment;
import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.util.RecyclerUtils;

/**
 * Custom {@link SongListBinding} for supporting {@link SwipeRefreshLayout}
 * with {@link RecyclerView}
 */
public class SongListBinding2 extends SongListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_IDS;

    // 0x1: items, 0x2: view model, 0x4: fragment, 0x8: initial bind
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootLayout;
    private final AbstractCoordinatorBinding contentNoConnection;

    static {
        // content_no_connection is included inside the slot 2 container, and its binding lands in
        // slot 3 of the mapped array.
        INCLUDES.setIncludes(2, new String[]{"content_no_connection"}, new int[]{3}, new int[]{R.layout.content_no_connection});

        VIEW_IDS = new SparseIntArray();
        // Slots 4 and 5 are found by id. The root, the RecyclerView and the container come from
        // layout tags, which is why their tags are cleared in the constructor.
        VIEW_IDS.put(R.id.swipeRefresh, 4);
        VIEW_IDS.put(R.id.progressbar, 5);
    }

    public SongListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private SongListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared because the item list (id 0) and the model (id 1) are both
        // observed.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2],
                (ProgressBar) bindings[5], (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[4]);
        this.containerLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentNoConnection = (AbstractCoordinatorBinding) bindings[3];
        // Makes the included binding part of this binding's rebind cycle.
        setContainedBinding(this.contentNoConnection);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 8 so that the first executeBindings takes every branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (contentNoConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Full invalidation also reaches the included binding, so both redraw on the next pass.
        this.contentNoConnection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((ObservableList<SongItem>) object, fieldId);
            default:
                return false;
            case 1:
                return onModelChanged((SongList) object, fieldId);
        }
    }

    private boolean onListChanged(ObservableList<SongItem> list, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onModelChanged(SongList model, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            // Only bit 1 is set for an items-property change, which refreshes the list but not the
            // adapter.
            case BR.items:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.handler == variableId) {
            setFragment((AlbumFragment) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((SongList) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SongList viewModel) {
        // Observing the new model in slot 1 before storing it means its later property changes
        // mark the binding dirty.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable AlbumFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AlbumFragment fragment = this.fragment;
        ViewBinder<SongItem> removeSongListener = null;
        ItemMapper<SingleItemObservable> fragmentCreateAdapter = null;
        ObservableItemList items = this.viewModel;
        ObservableList itemsItems = null;

        // Mask 12 is bits 4 and 8. fragment.createAdapter() is called once per pass that sets
        // either bit. A null fragment leaves both values null, and they are still passed on below.
        if ((dirtyFlags & 12) != 0) {
            if (fragment != null) {
                removeSongListener = fragment.removeSongListener;
                fragmentCreateAdapter = fragment.createAdapter();
            }
        }

        // Mask 11 is bits 1, 2 and 8. Example: a list-content change gives dirtyFlags = 1, so 1 &
        // 11 = 1 updates the items, while 1 & 12 = 0 keeps the current adapter.
        if ((dirtyFlags & 11) != 0) {
            if (items != null) {
                itemsItems = items.getItems();
            }
            // Re-points the slot 0 observer at the list just read, or clears it when that list is
            // null.
            updateRegistration(0, itemsItems);
        }
        if ((dirtyFlags & 8) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 12) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, removeSongListener);
            RecyclerUtils.bindAdapter(this.recyclerView, fragmentCreateAdapter);
        }
        // Placed after bindAdapter, so in a pass that does both, the items are set on the newly
        // bound adapter.
        if ((dirtyFlags & 11) != 0) {
            RecyclerUtils.setItems(this.recyclerView, itemsItems);
        }
        // Runs the included binding after this binding's own views are updated.
        executeBindingsOn(this.contentNoConnection);
    }
}
