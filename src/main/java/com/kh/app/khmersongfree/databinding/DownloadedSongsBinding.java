/*
 * Binds a downloaded-songs screen: a SwipeRefreshLayout around a RecyclerView, whose adapter, item
 * binder and items come from a DownloadedActivity and a SongList view model. Setters and observer
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings takes a copy of
 * those bits and clears them under the lock, then refreshes only the RecyclerView parts the bits
 * cover. The model is observed in slot 1 and its item list in slot 0, so a list change, a model
 * change or a new handler each reaches the RecyclerView on the next pass.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.DownloadedActivity;
import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.util.RecyclerUtils;

/**
 * Custom {@link DownloadedBinding} for supporting {@link SwipeRefreshLayout}
 * with {@link RecyclerView}
 */
public class DownloadedSongsBinding extends DownloadedBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    // 0x1: items, 0x2: view model, 0x4: activity, 0x8: initial bind
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        INCLUDES = null;
        // Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1, the root
        // and the RecyclerView, are not in this map, and their tags are cleared in the
        // constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefresh, 2);
        VIEW_IDS.put(R.id.emptydownloadsong_item, 3);
        VIEW_IDS.put(R.id.progressbar, 4);
        VIEW_IDS.put(R.id.controller_container, 5);
    }

    public DownloadedSongsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 list, 2 swipe layout, 3 empty text, 4 progress bar, 5 controller
        // card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private DownloadedSongsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because two observables are tracked: the item list (id 0) and
        // the view model (id 1).
        super(bindingComponent, root, 2, (CardView) bindings[5],
                (TextView) bindings[3], (ProgressBar) bindings[4],
                (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone passes both mask 12 and mask 11, so every
            // branch of executeBindings runs, including the one-time divider.
            this.dirtyFlags = 8;
        }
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
            // A change to only the items property sets just bit 1. That still passes mask 11, so
            // the list is read again and re-registered while the adapter is left as it is.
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
        // Returns false for variable ids this layout does not declare, and stores nothing.
        if (BR.handler == variableId) {
            setActivity((DownloadedActivity) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((SongList) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SongList viewModel) {
        // Moves the slot 1 observer onto the new model before storing it, so the new model's
        // property changes are routed to onModelChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable DownloadedActivity activity) {
        this.activity = activity;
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

        DownloadedActivity activity = this.activity;
        ViewBinder<SongItem> removeListener = null;
        ItemMapper<SingleItemObservable> playlistItemAdapterFactory = null;
        ObservableItemList items = this.viewModel;
        ObservableList itemsItems = null;

        // Mask 12 is bits 4 and 8, so the handler objects are read only after setActivity or a
        // full invalidate. With a null activity both stay null and are still handed to
        // RecyclerUtils below.
        if ((dirtyFlags & 12) != 0) {
            if (activity != null) {
                removeListener = activity.removeListener;
                playlistItemAdapterFactory = activity.createAdapterFactory();
            }
        }

        // Mask 11 is bits 1, 2 and 8. Example: after setViewModel alone, dirtyFlags is 2, so 2 &
        // 11 = 2 reads the items again, while 2 & 12 = 0 leaves the adapter untouched.
        if ((dirtyFlags & 11) != 0) {
            if (items != null) {
                itemsItems = items.getItems();
            }
            // Moves the slot 0 listener onto the current list, or clears it when that list is
            // null, which lets onListChanged fire for later list changes.
            updateRegistration(0, itemsItems);
        }
        if ((dirtyFlags & 8) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 12) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, removeListener);
            RecyclerUtils.bindAdapter(this.recyclerView, playlistItemAdapterFactory);
        }
        if ((dirtyFlags & 11) != 0) {
            // Runs after the adapter is bound in the same pass, so on the first pass the items
            // reach a RecyclerView that already has its adapter.
            RecyclerUtils.setItems(this.recyclerView, itemsItems);
        }
    }
}
