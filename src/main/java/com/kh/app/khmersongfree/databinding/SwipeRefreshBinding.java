/*
 * Binds a layout of a CoordinatorLayout root holding a swipe-refresh layout, progress bar,
 * no-connection image and a RecyclerView, turning changes to a SongList and a ThaiSongsFragment
 * handler into RecyclerView updates. Setters and observable callbacks only set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and does only the work they call for. The SongList is observed in slot 1 and its item list in
 * slot 0, and onFieldChange routes callbacks by that slot number.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.globalsong.ThaiSongsFragment;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;
import app.recycler.util.RecyclerUtils;

public class SwipeRefreshBinding extends SongListBinding4 {

    private static final ViewDataBinding.IncludedLayouts NO_BINDING_CHILD_SPEC;
    private static final SparseIntArray sparseIds;

    // view ids without variables, mapped to their binding slots
    static {
        NO_BINDING_CHILD_SPEC = null;
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.swipeRefresh, 2);
        sparseIds.put(R.id.progressbar, 3);
        sparseIds.put(R.id.img_no_connection, 4);
    }

    private final CoordinatorLayout mRoot;
    /**
     * -1 sets every bit until invalidateAll, run at the end of construction, replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SwipeRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root and slot 1 the RecyclerView, while
        // slots 2 to 4 come from sparseIds; the private constructor unpacks them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, NO_BINDING_CHILD_SPEC, sparseIds));
    }

    private SwipeRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2]);
        mRoot = (CoordinatorLayout) bindings[0];
        mRoot.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles slot 1, the SongList: a change to all properties marks the whole list dirty (0x2), a
     * change to only its items property marks the items bit (0x1), and any other property returns
     * false so no rebind is requested.
     */
    private boolean onChangeSong(SongList newValue, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (propertyId == BR.items) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSongList(androidx.databinding.ObservableList<SongItem> newValue, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
        synchronized (this) {
            // Assigned rather than OR-ed: 0x8 alone is enough, because every mask tested in
            // executeBindings (0xc, 0xb, 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSongList((androidx.databinding.ObservableList<SongItem>) object, fieldId);
            case 1:
                return onChangeSong((SongList) object, fieldId);
        }
        return false;
    }

    // variable 4 is the view model, variable 3 the song list
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setViewModel((ThaiSongsFragment) variable);
        } else if (BR.viewModel == variableId) {
            setSong((SongList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSong(SongList Song) {
        // Registering in slot 1 routes later property changes of this SongList to onChangeSong,
        // and replaces any registration held for a previous list.
        updateRegistration(1, Song);
        this.song = Song;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ThaiSongsFragment ViewModel) {
        // The handler is not registered for observation, so its bindings re-run only when this
        // setter is called again or on a full rebind.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    // flag bits: 0x1 items changed, 0x2 song list changed, 0x4 view model changed, 0x8 full rebind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThaiSongsFragment viewModel = this.viewModel;
        final SongList song = this.song;
        androidx.databinding.ObservableList<SongItem> songItems = null;
        ViewBinder<SongItem> songClickListener = null;

        // Mask 0xc means the handler changed or a full rebind; a null handler leaves the listener
        // and adapter null, and those nulls are still pushed to the RecyclerView below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                songClickListener = viewModel.getSongClickListener();
            }
        }

        ItemMapper adapter = null;
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                adapter = viewModel.createAdapter();
            }
        }

        // Mask 0xb covers items, song list or full rebind; re-registering slot 0 keeps the
        // observed item list in step with the current SongList. Example: setSong(null) sets 0x2,
        // songItems stays null, slot 0 is cleared and the RecyclerView receives null items.
        if ((dirtyFlags & 0xbL) != 0) {
            if(song !=null) {
                songItems = song.getItems();
            }
            updateRegistration(0, songItems);
        }
        // Only a full rebind adds the divider; list or handler updates alone skip it.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(recyclerView, songClickListener);
            RecyclerUtils.bindAdapter(recyclerView, adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(recyclerView, songItems);
        }
    }

}
