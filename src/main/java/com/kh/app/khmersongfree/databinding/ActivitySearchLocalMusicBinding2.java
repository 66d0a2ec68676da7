/*
 * Binds the local-music search screen, feeding a song list model and a handler activity into its
 * RecyclerView. The setters and onFieldChange only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, rebuilds the item binder and adapter when the activity
 * changes, and re-reads and re-registers the item list when the model or its items change. The
 * model is observed in local slot 1 and its item list in slot 0, so changes inside either mark the
 * binding dirty without calling a setter again.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;

public class ActivitySearchLocalMusicBinding2 extends ActivitySearchLocalMusicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to indices in the bindings array. Slot 0 is the root and slot 1 is the
     * RecyclerView; neither is listed here, so mapBindings must find them by other means.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.empty_item, 3);
        sViewsWithIds.put(R.id.controller_container, 4);
    }

    // 0x1: song list changed, 0x2: model changed, 0x4: activity changed, 0x8: full rebind
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchLocalMusicBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots: root, RecyclerView, and the three id-mapped views at 2 to 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySearchLocalMusicBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the item list and slot 1 for
        // the model.
        super(component, root, 2
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped into bindings.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass then runs with the full-rebind bit set, so the divider, adapter and items
        // are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough because 0x8 falls inside both masks that
            // executeBindings tests (0xc and 0xb).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added while a bind is running, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than handler or viewModel is rejected with false, and nothing
        // changes.
        if (BR.handler == variableId) {
            setActivity((com.kh.app.khmersongfree.ui.activity.SearchLocalMusicActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setModel((com.kh.app.khmersongfree.model.SongList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.kh.app.khmersongfree.model.SongList Model) {
        // Moves the slot-1 listener from the previous model to this one; a null model just drops
        // the listener.
        updateRegistration(1, Model);
        this.songModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.kh.app.khmersongfree.ui.activity.SearchLocalMusicActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 for the item list, 1 for the
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeSongList((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onChangeSearchViewModel((com.kh.app.khmersongfree.model.SongList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSongList(androidx.databinding.ObservableList<com.kh.app.khmersongfree.model.SongItem> SongList, int fieldId) {
        // Returning true asks the base class for a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.kh.app.khmersongfree.model.SongList SearchViewModel, int fieldId) {
        // A whole-model change and a change to its items both end in the same 0xb branch, so both
        // re-read getItems().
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
            // Snapshot and reset happen under one lock, so a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.recycler.binding.ViewBinder<com.kh.app.khmersongfree.model.SongItem> AdapterBinder = null;
        com.kh.app.khmersongfree.ui.activity.SearchLocalMusicActivity activity = this.activity;
        androidx.databinding.ObservableList songListSongs = null;
        app.databinding.mapper.ItemMapper<app.databinding.observable.SingleItemObservable> AdapterMapper = null;
        app.databinding.observable.ObservableItemList songList = songModel;
        // 0xc is the activity bit plus full rebind. For example, setActivity sets 0x4, and 0x4 &
        // 0xc = 0x4, so the binder and adapter are fetched again. With a null activity, both stay
        // null and nulls are passed on below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (activity != null) {
                AdapterBinder = activity.removeListener;
                AdapterMapper = activity.createItemAdapter();
            }
        }
        // 0xb covers items, model and full rebind. A change to the item list alone sets 0x1, and
        // 0x1 & 0xb is non-zero, so the list is re-read while the adapter is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (songList != null) {
                songListSongs = songList.getItems();
            }
            // Re-registering slot 0 on each pass makes the binding follow whichever list the model
            // now returns; passing null removes the old list's listener.
            updateRegistration(0, songListSongs);
        }

        // The divider is only added on a full rebind, never on ordinary updates.
        if ((dirtyFlags & 0x8L) != 0) {
            app.recycler.util.RecyclerUtils.addDivider(this.recyclerView, false
            );
        }
        // The binder is set before the adapter is bound; both come from the activity.
        if ((dirtyFlags & 0xcL) != 0) {
            app.recycler.util.RecyclerUtils.setItemBinder(this.recyclerView, AdapterBinder);
            app.recycler.util.RecyclerUtils.bindAdapter(this.recyclerView, AdapterMapper);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model leaves songListSongs null, and null is what reaches setItems.
            app.recycler.util.RecyclerUtils.setItems(this.recyclerView, songListSongs);
        }
    }
}
