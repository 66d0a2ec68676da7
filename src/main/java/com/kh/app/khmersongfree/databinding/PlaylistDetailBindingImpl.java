/*
 * Binds a playlist screen whose recycler view follows two variables. One is a SongList model,
 * whose items list is watched through slot 0; the other is a PlaylistDetailActivity that supplies
 * an item factory and a remove-click binder. Setters and change callbacks set bits in mDirtyFlags.
 * executeBindings then copies and clears the bits and updates the recycler view only for the parts
 * whose bits are set.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class PlaylistDetailBindingImpl extends PlaylistDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is absent from this map. The recycler view placed there is the only view
        // executeBindings writes to, and its tag is cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptysong_item, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.controller_container, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlaylistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaylistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the cases in onFieldChange: slot 0 watches the song list and slot 1 watches
        // the song.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set, including the 0x8 bit that invalidateAll sets.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the rebind-all bit, so the next executeBindings pass runs every block whatever
            // else was set.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. Returning true makes the
        // library schedule a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onSongListChanged((androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem>) object, fieldId);
            case 1 :
                return onSongChanged((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onSongListChanged(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> SongList, int fieldId) {
        // Any change to the watched list arrives as BR._all and sets 0x1, so the next pass hands
        // the list to the recycler view again.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSongChanged(com.kh.app.khmersongfree.model.SongList Song, int fieldId) {
        // BR._all on the model sets 0x2, and BR.items sets only 0x1. Since 0xb includes both bits,
        // either one re-reads getItems on the next pass. Other field ids are ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.items: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSongModel(@Nullable com.kh.app.khmersongfree.model.SongList Song) {
        // Re-registers slot 1 to the new model, so changes to the old model stop reaching
        // onSongChanged. When the argument is null, nothing is watched.
        updateRegistration(1, Song);
        this.songModel = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding under BR.viewModel, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.kh.app.khmersongfree.ui.activity.PlaylistDetailActivity ViewModel) {
        // The activity is not registered for changes, so the factory and binder are refreshed only
        // when this setter is called again.
        this.activity = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.handler maps to setActivity and BR.viewModel maps to setSongModel. Any other id is
        // rejected with false.
        if (BR.handler == variableId) {
            setActivity((com.kh.app.khmersongfree.ui.activity.PlaylistDetailActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setSongModel((com.kh.app.khmersongfree.model.SongList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means any bit set while this pass runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> songSongs = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> activitySongViewFactory = null;
        com.kh.app.khmersongfree.model.SongList Song = songModel;
        com.kh.app.khmersongfree.ui.activity.PlaylistDetailActivity ViewModel = activity;
        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> activityRemoveClickListener = null;
    
        // The mask 0xb covers 0x1, 0x2 and 0x8. For example, after setActivity alone the flags are
        // 0x4, and 0x4 & 0xb is 0, so the list is neither re-read nor re-registered.
        if ((dirtyFlags & 0xbL) != 0) {
    
                songSongs = (Song) == (null) ? null : Song.getItems();
                // Moves the slot 0 listener to the current items list, or drops it when the model
                // is null, so that onSongListChanged follows whichever list the model now holds.
                updateRegistration(0, songSongs);
        }
        // The mask 0xc covers 0x4 and 0x8, meaning a new activity or invalidateAll. With a null
        // activity, both values stay null.
        if ((dirtyFlags & 0xcL) != 0) {
    
                activityRemoveClickListener = (ViewModel) == (null) ? null : ViewModel.removeClickListener;
                activitySongViewFactory = (ViewModel) == (null) ? null : ViewModel.createSongViewFactory();
        }
        // When both blocks run, as they do after invalidateAll, the binder and adapter factory are
        // set on the recycler view before the items are.
        if ((dirtyFlags & 0xcL) != 0) {
    
            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, activityRemoveClickListener);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, activitySongViewFactory);
        }
        if ((dirtyFlags & 0xbL) != 0) {
    
            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, songSongs);
        }
    }
    // dirty flag bits: 0x1 song list, 0x2 song, 0x4 view model, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
