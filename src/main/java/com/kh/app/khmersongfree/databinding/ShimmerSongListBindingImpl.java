/*
 * Binds a song-list layout that holds seven placeholder rows beside its recycler, feeding the
 * recycler from a SongList and a HotSongFragment. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings copies and clears those bits under a lock and
 * updates only the recycler properties whose bits are set. The view model is watched in local
 * field 1, and the item list it returns is watched in field 0, re-registered on each pass that
 * reads it. The seven placeholder bindings are invalidated, checked for pending work and executed
 * in the same order alongside this one.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class ShimmerSongListBindingImpl extends ShimmerContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven data_placeholder_layout includes sit inside the view in slot 1 and take slots 3 to
        // 9. The id'd views take slots 10 to 13, giving 14 slots with the root at 0 and the
        // recycler at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer, 10);
        sViewsWithIds.put(R.id.swipeRefresh, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
        sViewsWithIds.put(R.id.img_no_connection, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView01;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView02;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView03;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView04;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView05;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView06;
    @Nullable
    private final com.kh.app.khmersongfree.databinding.SongItemBinding2 mboundView07;
    /**
     * The bits are 0x1 item list, 0x2 view model, 0x4 handler fragment and 0x8 full refresh.
     * invalidateAll in the constructor replaces this all-ones start value.
     */
    private long mDirtyFlags = -1L;

    public ShimmerSongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShimmerSongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 for the list and 1 for the view model. Slot 2, the
        // recycler, is the only bound view here without an entry in the id table.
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
        // Each placeholder binding is registered as contained in this one, and its updates run
        // from executeBindingsOn at the end of each pass.
        this.mboundView01 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[4];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[5];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[6];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[7];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[8];
        setContainedBinding(this.mboundView06);
        this.mboundView07 = (com.kh.app.khmersongfree.databinding.SongItemBinding2) bindings[9];
        setContainedBinding(this.mboundView07);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own lies inside both the 0xb and 0xc masks. The first pass therefore
                // reads the list, the adapter and the binder, and adds the divider.
                mDirtyFlags = 0x8L;
        }
        // Each placeholder is invalidated as well, so a full refresh redraws all seven.
        this.mboundView01.invalidateAll();
        this.mboundView02.invalidateAll();
        this.mboundView03.invalidateAll();
        this.mboundView04.invalidateAll();
        this.mboundView05.invalidateAll();
        this.mboundView06.invalidateAll();
        this.mboundView07.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's own flags are checked, any single placeholder with pending work
        // makes this return true.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        if (mboundView07.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // BR.handler expects a HotSongFragment and is passed to setActivity, and BR.viewModel
          // goes to setViewModel. Other ids return false, and a value of the wrong type throws a
          // ClassCastException at the cast.
          if (BR.handler == variableId) {
            setActivity((com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.kh.app.khmersongfree.model.SongList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList ViewModel) {
        // Moves observation slot 1 to the new view model before storing it, so its later
        // notifications reach onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside 0xb but not 0xc, so the next pass re-reads only the items.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment Activity) {
        // The fragment is not observed, so a new listener or adapter from it is picked up only
        // after another setActivity or invalidateAll.
        this.activity = Activity;
        synchronized(this) {
            // 0x4 lies inside 0xc only, so the next pass re-reads the play listener and the
            // adapter but not the items.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSongsChanged((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onViewModelChanged((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onSongsChanged(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> ViewModelSongs, int fieldId) {
        // Only a whole-list notification marks the list dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.kh.app.khmersongfree.model.SongList ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            // An items change sets the list bit 0x1, so the next pass calls getItems() again and
            // re-registers slot 0 on the result.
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
        androidx.databinding.ObservableList viewModelSongs = null;
        app.databinding.mapper.ItemMapper activityCreateAdapter = null;
        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> activityPlayClickListener = null;

        // Copying and clearing under the lock keeps any bits set by a concurrent setter for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.model.SongList viewModel = this.viewModel;
        com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment activity = this.activity;
        // For example, after setActivity alone the flags are 0x4. Since 0x4 & 0xc = 0x4, the
        // listener and adapter are read; since 0x4 & 0xb = 0, the list block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
                // createAdapter() is called on every pass that has bit 0x4 or 0x8 set, and the
                // recycler receives whatever adapter it returns that time.
                if (activity != null) {
                    // read activity.getPlayClickListener()
                    activityPlayClickListener = activity.getPlayClickListener();
                    // read activity.createAdapter()
                    activityCreateAdapter = activity.createAdapter();
                }
        }
        if (((dirtyFlags & 0xbL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.songs
                    viewModelSongs = viewModel.getItems();
                }
            // This runs with a null list when there is no view model, so slot 0 follows the list
            // just read, or none.
            updateRegistration(0, viewModelSongs);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Only passes that carry 0x8 add the divider, so plain variable changes do not add
                // another one.
                app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // The binder and the adapter are set before setItems within the pass. A null
                // fragment sends null to both.
                app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, activityPlayClickListener);
                app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, activityCreateAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                app.recycler.util.RecyclerUtils.setItems(this.recyclerView, viewModelSongs);
        }
        // The placeholders run after this binding's own updates, one at a time in slot order.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
        executeBindingsOn(mboundView07);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.songs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
