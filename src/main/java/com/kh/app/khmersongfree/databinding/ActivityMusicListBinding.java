/*
 * Binds a music-list screen to a SongList model and a MusicListActivity. Setters and change
 * callbacks only record dirty bits, and executeBindings later turns those bits into RecyclerView
 * updates through RecyclerUtils. The activity supplies an item binder and an adapter, and the
 * model supplies an observable song list. Both the model and that list are watched, so an edit to
 * either schedules another pass. Each method that touches mDirtyFlags does so inside
 * synchronized(this), and each pass works from a snapshot of the bits.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class ActivityMusicListBinding extends com.kh.app.khmersongfree.databinding.ActivityMusicListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1, the root coordinator and
     * the RecyclerView, are not listed because mapBindings finds those views by their binding
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.swipeRefresh, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.img_no_connection, 8);
        sViewsWithIds.put(R.id.controller_container, 9);
    }

    public ActivityMusicListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMusicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cardView field takes the controller_container view (slot 9), while coverImage takes
        // the R.id.cover view (slot 4). Two local fields are observed: 0 is the songs list and 1 is
        // the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts the first pass with only the initial-binding bit 0x8. This replaces the all-ones
        // field initializer, which has already run by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x8 alone is enough to rebuild
                // every expression, because 0x8 lies in both masks, 0xc and 0xb.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setActivity((com.kh.app.khmersongfree.ui.activity.MusicListActivity) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSongs((androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSongs(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> ViewModelSongs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-model change sets 0x2, while a change to the items property sets only 0x1. Either
     * bit lies inside mask 0xb, so the next pass calls getItems() again.
     */
    private boolean onChangeViewModel(com.kh.app.khmersongfree.model.SongList ViewModel, int fieldId) {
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

    @Override
    public void setViewModel(com.kh.app.khmersongfree.model.SongList ViewModel) {
        // Registering before storing moves observation from the previous model to this one, so
        // later items changes reach onChangeViewModel. A null model simply stops the observation.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.kh.app.khmersongfree.ui.activity.MusicListActivity Activity) {
        // The activity is not registered for observation. Changes inside it are picked up only
        // when this setter runs again or the binding is invalidated.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.ui.activity.MusicListActivity activity = mActivity;
        com.kh.app.khmersongfree.model.SongList viewModel = mViewModel;
        androidx.databinding.ObservableList viewModelSongs = null;

        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> activityRemoveListener = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> activityCreateAdapter = null;

        // Mask 0xc means the activity changed (0x4) or this is the first pass (0x8). A null
        // activity leaves both the binder and the adapter null, and those nulls are still passed
        // on below.
        if ((dirtyFlags & 0xcL) != 0) {



                if (activity != null) {
                    // read activity.removeListener
                    activityRemoveListener = activity.removeListener;
                    // read activity.createAdapter()
                    activityCreateAdapter = activity.createAdapter();
                }
        }
        // Mask 0xb covers the list bit, the model bit and the first pass. For example, a new model
        // sets 0x2: 0x2 & 0xb = 0x2, so the list is re-read, while 0x2 & 0xc = 0, so the adapter
        // is left alone.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.songs
                    viewModelSongs = viewModel.getItems();
                }
                updateRegistration(0, viewModelSongs);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, activityRemoveListener);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, activityCreateAdapter);
        }
        // The divider is added only on the first pass or after invalidateAll, never on ordinary
        // list or model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, viewModelSongs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.songs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
