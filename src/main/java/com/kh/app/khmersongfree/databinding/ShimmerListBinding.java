/*
 * Binds the English song list screen together with seven placeholder rows. mapBindings fills 14
 * slots: root at 0, a LinearLayout container at 1, the RecyclerView at 2, seven included
 * data_placeholder_layout rows at 3 to 9, and four id-mapped views at 10 to 13. setFragment and
 * setViewModel set dirty bits that executeBindings turns into RecyclerUtils calls, with slot 1
 * observing the SongList and slot 0 its items list. Pending checks, invalidation and binding
 * passes are all passed on to the seven placeholder bindings, so a full refresh of this binding
 * also refreshes every placeholder.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.recycler.util.RecyclerUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.online.EnglishSongFragment;

public class ShimmerListBinding extends ShimmerSongListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view at slot 1 holds seven includes of data_placeholder_layout whose bindings land
        // in slots 3 to 9; the three arrays are parallel and must keep the same length and order.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
            , new String[]{"data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout", "data_placeholder_layout"}
            , new int[]{3, 4, 5, 6, 7, 8, 9}
            , new int[]{R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout, R.layout.data_placeholder_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 10 to 13, after the include slots.
        sViewsWithIds.put(R.id.shimmer, 10);
        sViewsWithIds.put(R.id.swipeRefresh, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
        sViewsWithIds.put(R.id.img_no_connection, 13);
    }
    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final LinearLayout mContainer;
    /**
     * Each placeholder field holds the binding of one included row; all seven are used in the same
     * order in the constructor, hasPendingBindings, invalidateAll and executeBindings.
     */
    @Nullable
    private final SongItemBinding2 mPlaceholder1;
    @Nullable
    private final SongItemBinding2 mPlaceholder2;
    @Nullable
    private final SongItemBinding2 mPlaceholder3;
    @Nullable
    private final SongItemBinding2 mPlaceholder4;
    @Nullable
    private final SongItemBinding2 mPlaceholder5;
    @Nullable
    private final SongItemBinding2 mPlaceholder6;
    @Nullable
    private final SongItemBinding2 mPlaceholder7;

    public ShimmerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registration count 2 matches the two observation slots, 0 for the list and 1 for the
        // SongList.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[13]
            , (ProgressBar) bindings[12]
            , (RecyclerView) bindings[2]
            , (ShimmerFrameLayout) bindings[10]
            , (SwipeRefreshLayout) bindings[11]
            );
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mPlaceholder1 = (SongItemBinding2) bindings[3];
        // Marks this binding as the child's container, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.mPlaceholder1);
        this.mPlaceholder2 = (SongItemBinding2) bindings[4];
        setContainedBinding(this.mPlaceholder2);
        this.mPlaceholder3 = (SongItemBinding2) bindings[5];
        setContainedBinding(this.mPlaceholder3);
        this.mPlaceholder4 = (SongItemBinding2) bindings[6];
        setContainedBinding(this.mPlaceholder4);
        this.mPlaceholder5 = (SongItemBinding2) bindings[7];
        setContainedBinding(this.mPlaceholder5);
        this.mPlaceholder6 = (SongItemBinding2) bindings[8];
        setContainedBinding(this.mPlaceholder6);
        this.mPlaceholder7 = (SongItemBinding2) bindings[9];
        setContainedBinding(this.mPlaceholder7);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and invalidates all placeholders, so the first pass binds both this screen
        // and every row.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; then the seven children are checked in order, returning at
        // the first with unbound changes.
        if (mPlaceholder1.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder2.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder3.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder4.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder5.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder6.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Every placeholder is invalidated before the rebind is requested, so a full refresh also
        // redraws each row.
        mPlaceholder1.invalidateAll();
        mPlaceholder2.invalidateAll();
        mPlaceholder3.invalidateAll();
        mPlaceholder4.invalidateAll();
        mPlaceholder5.invalidateAll();
        mPlaceholder6.invalidateAll();
        mPlaceholder7.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observed song list, slot 1 the SongList; true means a rebind is needed.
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
     * A whole SongList change sets 0x2, an items property change sets only 0x1; both pass the 0xb
     * mask.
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
        // Id 4 goes to setFragment in this layout; any id other than 3 and 4 returns false.
        switch(variableId) {
            case 4 :
                setFragment((EnglishSongFragment) variable);
                return true;
            case 3 :
                setViewModel((SongList) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SongList ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable EnglishSongFragment Fragment) {
        // The fragment is not observed, so a replaced removeListener reaches the list only when
        // setFragment is called again.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during this pass set new
        // bits for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EnglishSongFragment fragment = this.mFragment;
        com.kh.app.khmersongfree.model.SongList viewModel = this.mViewModel;

        ViewBinder<SongItem> fragmentRemoveListener = null;
        ItemMapper fragmentCreateAdapter = null;
        ObservableList<SongItem> viewModelSongs = null;

        // 0xc is fragment bit 0x4 or initial bit 0x8; a null fragment leaves listener and adapter
        // null and they are still applied.
        if ((dirtyFlags & 0xcL) != 0) {


            if(fragment != null) {
                // read fragment.removeListener
                fragmentRemoveListener = fragment.removeListener;
                // read fragment.createAdapter()
                fragmentCreateAdapter = fragment.createAdapter();
            }
        }
        // 0xb is list, view model or initial bit; for example setViewModel sets 0x2, which passes
        // 0xb but not 0xc, so only items are re-read.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                viewModelSongs = viewModel.getItems();
            }
            // Slot 0 follows whichever list is now shown, or nothing when the view model is null.
            updateRegistration(0, viewModelSongs);
        }

        // Only invalidateAll sets 0x8, so the divider is added on the first pass and on later full
        // refreshes only.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);

        }
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, fragmentRemoveListener);

            RecyclerUtils.bindAdapter(this.recyclerView, fragmentCreateAdapter);

        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, viewModelSongs);

        }
        // Each placeholder's binding pass runs after this binding's list steps.
        ViewDataBinding.executeBindingsOn(mPlaceholder1);
        ViewDataBinding.executeBindingsOn(mPlaceholder2);
        ViewDataBinding.executeBindingsOn(mPlaceholder3);
        ViewDataBinding.executeBindingsOn(mPlaceholder4);
        ViewDataBinding.executeBindingsOn(mPlaceholder5);
        ViewDataBinding.executeBindingsOn(mPlaceholder6);
        ViewDataBinding.executeBindingsOn(mPlaceholder7);
    }
    /**
     * Starts as all ones, replaced by 0x8 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
