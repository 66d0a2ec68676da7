/*
 * Binds the online music search screen, taking a SongList view model and a SearchMusicActivity
 * handler into its RecyclerView. Setters and field-change callbacks only mark bits in mDirtyFlags
 * and request a rebind. executeBindings then applies what those bits select: the activity's binder
 * and adapter mapper, the view model's item list, or a one-time divider. The view model sits in
 * observed slot 1 and its item list in slot 0, so changes inside them reach onFieldChange without
 * calling a setter again.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class ActivitySearchMusicBinding extends SearchMusicBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 2 to 4 go by id; slot 0 (root) and slot 1 (RecyclerView) are absent here and are found
     * by mapBindings through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressbar, 2);
        sViewsWithIds.put(R.id.tv_search_result_not_found, 3);
        sViewsWithIds.put(R.id.controller_container, 4);
    }

    // 0x1: song list changed, 0x2: view model changed, 0x4: activity changed, 0x8: full rebind
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchMusicBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The array has five slots, indices 0 to 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySearchMusicBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Against the SearchMusicBaseBinding parameters, the controller container fills cardView,
        // slot 2 fills progressBar, slot 1 fills recyclerView and the not-found text fills
        // notFoundView. The 2 is the count of observed local fields.
        super(component, root, 2
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tag-located RecyclerView and root need their tags cleared after mapping.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone is enough because both masks used in executeBindings (0xc and 0xb) include
            // it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id is routed to its typed setter, where a wrong object type fails the
        // cast. Unknown ids return false.
        if (BR.handler == variableId) {
            setActivity((com.kh.app.khmersongfree.ui.activity.SearchMusicActivity) variable);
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
        // Listens to the new view model in slot 1, replacing any earlier one; null leaves slot 1
        // unobserved.
        updateRegistration(1, SearchViewModel);
        this.searchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.kh.app.khmersongfree.ui.activity.SearchMusicActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items list and slot 1 the view model, as registered in executeBindings and
        // setSearchViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeSongList((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onChangeSearchViewModel((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSongList(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> SongList, int fieldId) {
        // Only a whole-list notification marks the items dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.kh.app.khmersongfree.model.SongList SearchViewModel, int fieldId) {
        // Both branches lead to the items being re-read, because 0x1 and 0x2 both fall under the
        // 0xb mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed together under the lock; a change made during binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> AdapterBinder = null;
        com.kh.app.khmersongfree.ui.activity.SearchMusicActivity activity = this.activity;
        androidx.databinding.ObservableList songListSongs = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> AdapterMapper = null;
        app.databinding.observable.ObservableItemList songList = searchViewModel;
        // Activity or full rebind: 0xc = 0x4 | 0x8. setActivity alone gives 0x4 & 0xc ≠ 0, while
        // an item change alone gives 0x1 & 0xc = 0 and skips this branch.
        if ((dirtyFlags & 0xcL) != 0) {
            if (activity != null) {
                AdapterBinder = activity.removeListener;
                AdapterMapper = activity.createItemAdapter();
            }
        }
        // Items, view model or full rebind: 0xb = 0x1 | 0x2 | 0x8.
        if ((dirtyFlags & 0xbL) != 0) {
            if (songList != null) {
                songListSongs = songList.getItems();
            }
            // Registering the newly read list in slot 0 moves the listener to it; a null list
            // leaves slot 0 unobserved.
            updateRegistration(0, songListSongs);
        }

        // A divider is added only on the full-rebind pass.
        if ((dirtyFlags & 0x8L) != 0) {
            app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false
            );
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no activity, both the binder and the mapper passed here are null.
            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, AdapterBinder);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, AdapterMapper);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // setItems receives null when there is no view model.
            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, songListSongs);
        }
    }
}
