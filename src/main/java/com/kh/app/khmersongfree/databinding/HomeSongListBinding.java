/*
 * Binds a song list inside a CoordinatorLayout. It holds a RecyclerView wrapped in a
 * SwipeRefreshLayout, fed by an OldSongFragment and a SongList view model, plus an included
 * no-connection layout inside the container. Setters and observer callbacks set bits in dirtyFlags
 * and request a rebind. executeBindings clears the bits under the lock, updates only the
 * RecyclerView pieces those bits cover, and then runs the included binding. Pending-work checks
 * and full invalidation are both passed on to the included binding as well.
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
import com.kh.app.khmersongfree.ui.fragment.OldSongFragment;
import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.util.RecyclerUtils;

/**
 * Custom {@link PlaylistBinding} for supporting {@link SwipeRefreshLayout}
 * with {@link androidx.recyclerview.widget.RecyclerView}
 */
public class HomeSongListBinding extends PlaylistBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_IDS;

    // 0x1: items, 0x2: view model, 0x4: fragment, 0x8: initial bind
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootLayout;
    private final AbstractCoordinatorBinding contentNoConnection;

    static {
        // The view in slot 2, the container LinearLayout, hosts content_no_connection, and its
        // binding is stored in slot 3.
        INCLUDES.setIncludes(2, new String[]{"content_no_connection"}, new int[]{3}, new int[]{R.layout.content_no_connection});

        VIEW_IDS = new SparseIntArray();
        // Only the swipe layout and the progress bar are found by id. Slots 0 to 3 are filled from
        // layout tags and from the include.
        VIEW_IDS.put(R.id.swipeRefresh, 4);
        VIEW_IDS.put(R.id.progressbar, 5);
    }

    public HomeSongListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private HomeSongListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[2],
                (ProgressBar) bindings[5], (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[4]);
        this.containerLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentNoConnection = (AbstractCoordinatorBinding) bindings[3];
        // Attaches the included binding to this one, so it is treated as part of this binding's
        // rebind cycle.
        setContainedBinding(this.contentNoConnection);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 8, so the first pass takes every branch and adds the
        // divider once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work from the included layout, so a caller waiting for bindings to
        // settle covers both.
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
        // The included binding is invalidated too, so a full rebind also redraws the no-connection
        // content.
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
            // A change to the items property sets only bit 1. Since 1 & 11 = 1, the list is read
            // again and re-registered while the adapter stays.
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
            setFragment((OldSongFragment) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((SongList) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SongList viewModel) {
        // Moves the slot 1 observer to the new model before storing it, so later property changes
        // on it are routed to onModelChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable OldSongFragment fragment) {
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

        OldSongFragment fragment = this.fragment;
        ViewBinder<SongItem> itemRemoveListener = null;
        ItemMapper<SingleItemObservable> itemAdapter = null;
        ObservableItemList items = viewModel;
        ObservableList itemsItems = null;

        // Mask 12 is bits 4 and 8, so the fragment's listener and adapter are read only after
        // setFragment or a full invalidate. A null fragment passes null to both RecyclerUtils
        // calls.
        if ((dirtyFlags & 12) != 0) {
            if (fragment != null) {
                itemRemoveListener = fragment.itemRemoveListener;
                itemAdapter = fragment.itemAdapter;
            }
        }

        // Mask 11 is bits 1, 2 and 8. Example: setFragment alone leaves dirtyFlags at 4. Then 4 &
        // 11 = 0 skips the items, while 4 & 12 = 4 rebinds the adapter.
        if ((dirtyFlags & 11) != 0) {
            if (items != null) {
                itemsItems = items.getItems();
            }
            // Registers slot 0 on the current list, or clears it when the model or its list is
            // null, so onListChanged follows the right list.
            updateRegistration(0, itemsItems);
        }
        if ((dirtyFlags & 8) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 12) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, itemRemoveListener);
            RecyclerUtils.bindAdapter(this.recyclerView, itemAdapter);
        }
        if ((dirtyFlags & 11) != 0) {
            RecyclerUtils.setItems(this.recyclerView, itemsItems);
        }
        // Runs the included binding last, after this binding's own views are updated.
        executeBindingsOn(this.contentNoConnection);
    }
}
