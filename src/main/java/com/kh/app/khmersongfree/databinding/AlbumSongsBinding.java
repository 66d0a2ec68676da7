/*
 * Binds the album song list screen by resolving the layout's views into slots and pushing an
 * activity's listener and adapter and a SongList's items into the RecyclerView through
 * RecyclerUtils. The two setters store their value, set a dirty bit and request a rebind, and
 * executeBindings reads and clears those bits to decide which steps to run. Registration slot 1
 * observes the SongList itself and slot 0 observes the list from its getItems(), so either can
 * mark the items step dirty. All dirty bits live in mDirtyFlags and are read or changed only under
 * the object's lock.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.recycler.util.RecyclerUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.ListMusicInAlbumActivity;

public class AlbumSongsBinding extends AlbumDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their index in the bindings array; indexes 0 (coordinator) and 1
        // (RecyclerView) are absent because mapBindings finds them by their binding tags, which
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.swipeRefresh, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.img_no_connection, 8);
        sViewsWithIds.put(R.id.controller_container, 9);
    }

    public AlbumSongsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AlbumSongsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed registrations (slot 0 for the song list, slot 1 for the
        // SongList), matching the ids used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (CardView) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[6]
            , (Toolbar) bindings[5]
            );
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Bit 0x8 is in every mask of executeBindings, so the first pass runs every step, even
        // while activity and view model are still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; returning true tells the base class the binding
        // is dirty and must rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSongs((ObservableList<SongItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSongs(ObservableList<SongItem> ViewModelSongs, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object change marks the view model bit, while an items property change marks only
     * the list bit, which still passes the 0xb mask so the list is re-read and re-observed.
     */
    private boolean onChangeViewModel(SongList ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.items: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        switch(variableId) {
            case 4 :
                setActivity((ListMusicInAlbumActivity) variable);
                return true;
            case 3 :
                setViewModel((SongList) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SongList ViewModel) {
        // Moves slot 1 onto the new SongList so change events from the previous one no longer
        // reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable ListMusicInAlbumActivity Activity) {
        // The activity is not observed, so a changed listener or adapter reaches the view only
        // when this setter is called again.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ListMusicInAlbumActivity activity = this.mActivity;
        com.kh.app.khmersongfree.model.SongList viewModel = this.mViewModel;

        ViewBinder<SongItem> activityOnRemoveListener = null;
        ItemMapper activityCreateAdapter = null;
        ObservableList<SongItem> viewModelSongs = null;

        // 0xc is the activity bit 0x4 plus the initial bit 0x8; with a null activity both values
        // stay null and are still applied below.
        if ((dirtyFlags & 0xcL) != 0) {


            if(activity != null) {
                // read activity.onRemoveListener
                activityOnRemoveListener = activity.onRemoveListener;
                // read activity.createAdapter()
                activityCreateAdapter = activity.createAdapter();
            }
        }
        // 0xb is list, view model and initial bits; for example setViewModel sets 0x2, which
        // passes 0xb but not 0xc, so only the items step runs and the adapter is kept.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                viewModelSongs = viewModel.getItems();
            }
            // Re-points slot 0 at the current list, or at null when there is no view model.
            updateRegistration(0, viewModelSongs);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, activityOnRemoveListener);

            RecyclerUtils.bindAdapter(this.recyclerView, activityCreateAdapter);

        }
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);

        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, viewModelSongs);

        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
