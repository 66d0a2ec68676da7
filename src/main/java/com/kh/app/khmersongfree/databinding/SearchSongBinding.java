/*
 * Binds the song search screen: the constructor maps the layout's views into slots, the activity
 * and SongList setters set dirty bits, and executeBindings turns them into RecyclerUtils calls on
 * the result list. Slot 1 observes the SongList and slot 0 the list from its getItems(), so a list
 * swap or an items change re-runs only the items step. The dirty bits in mDirtyFlags are read and
 * changed only under the object's lock.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.recycler.util.RecyclerUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.SearchSongGlobalActivity;
import com.mancj.materialsearchbar.MaterialSearchBar;

public class SearchSongBinding extends SearchSongBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indexes 2 to 6; index 0 (the root LinearLayout) and 1 (the RecyclerView) are
        // found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.searchBar, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.tv_search_result_not_found, 5);
        sViewsWithIds.put(R.id.controller_container, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SearchSongBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchSongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registration count 2 covers the song list (slot 0) and the SongList (slot 1).
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[2]
            , (CardView) bindings[6]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[1]
            , (MaterialSearchBar) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the initial bit 0x8, which every mask below includes, so the first pass adds the
        // divider and applies whatever activity and view model are set.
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
        // Slot 0 is the observed song list, slot 1 the SongList; true schedules a rebind.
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
     * An items property change sets only the list bit, so the adapter is left alone and only the
     * items are refreshed.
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
        // Ids other than these two return false.
        switch(variableId) {
            case 4 :
                setActivity((SearchSongGlobalActivity) variable);
                return true;
            case 3 :
                setViewModel((SongList) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SongList ViewModel) {
        // Slot 1 now observes the new SongList and stops observing the old one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable SearchSongGlobalActivity Activity) {
        // The activity is not observed; a new click listener or item factory is picked up only by
        // calling this setter again.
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
        // Snapshot and clear under the lock, so bits set by a setter mid-pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SearchSongGlobalActivity activity = this.mActivity;
        com.kh.app.khmersongfree.model.SongList viewModel = this.mViewModel;

        ViewBinder<SongItem> activityPlayClickListener = null;
        ItemMapper activityCreateItemFactory = null;
        ObservableList<SongItem> viewModelSongs = null;

        // 0xc means the activity bit 0x4 or the initial bit 0x8; a null activity leaves listener
        // and factory null, and they are applied as null.
        if ((dirtyFlags & 0xcL) != 0) {


            if(activity != null) {
                // read activity.getPlayClickListener()
                activityPlayClickListener = activity.getPlayClickListener();
                // read activity.createItemFactory()
                activityCreateItemFactory = activity.createItemFactory();
            }
        }
        // 0xb means list, view model or initial bit; setting a view model (0x2) re-reads items,
        // then re-points slot 0 at them or at null.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                viewModelSongs = viewModel.getItems();
            }
            updateRegistration(0, viewModelSongs);
        }

        // Bit 0x8 is set only by invalidateAll, so the divider is added on the first pass and on
        // later invalidateAll calls, not on setter-driven passes.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);

        }
        // Binder and factory are applied in this pass before the items step.
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, activityPlayClickListener);

            RecyclerUtils.bindAdapter(this.recyclerView, activityCreateItemFactory);

        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, viewModelSongs);

        }
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
