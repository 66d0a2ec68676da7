/*
 * Connects a SongList model and a LocalMusicFragment handler to the RecyclerView of a
 * CoordinatorLayout screen. Each setter or observed change only ORs a bit into dirtyFlags and asks
 * for a rebind. executeBindings later copies and zeroes the bits in one locked step and runs only
 * the updates those bits select. The item list is re-read and re-observed when the model or its
 * items change, and the handler's remove listener and adapter are reapplied when the handler
 * changes. The divider is added only on the first bind.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.mapper.ItemMapper;
import app.databinding.observable.ObservableItemList;
import app.databinding.observable.SingleItemObservable;
import app.recycler.binding.ViewBinder;
import app.recycler.util.RecyclerUtils;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.local.LocalMusicFragment;

public class SongListFragmentBinding extends AbstractSongListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 2 to 4; the RecyclerView in slot 1 is found through its binding tag, which
     * the constructor then clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    // 0x1: song list, 0x2: song model, 0x4: handler, 0x8: initial bind
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.swipeRefresh, 2);
        viewIdMap.put(R.id.progressbar, 3);
        viewIdMap.put(R.id.img_no_connection, 4);
    }

    public SongListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private SongListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields are reserved: 0 for the current item list and 1 for the model.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[4]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting just 0x8 is enough to redo everything, since both masks used in
            // executeBindings, 0xb and 0xc, contain it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind; other ids fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeSongList((ObservableList) object, fieldId);
            case 1:
                return onChangeSongState((SongList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSongList(ObservableList<SongItem> songs, int fieldId) {
        // field id 0 stands for any property
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSongState(SongList SongList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.items) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Cases use BR ids; any other id returns false and leaves both variables untouched.
            case BR.handler:
                setHandler((LocalMusicFragment) variable);
                break;
            case BR.viewModel:
                setSongModel((SongList) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSongModel(SongList SongModel) {
        // Moves the observation on field 1 to the new model; a null model simply stops the
        // observation.
        updateRegistration(1, SongModel);
        this.songModel = SongModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(LocalMusicFragment Handler) {
        // The handler is stored without being observed, so later changes inside it are picked up
        // only by calling this setter again.
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing inside the lock keeps any change that lands during the pass
            // as new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LocalMusicFragment handler = this.handler;
        final ObservableItemList songModel = this.songModel;
        ViewBinder<SongItem> handlerRemoveListener = null;
        ItemMapper<SingleItemObservable> handlerCreateAdapter = null;
        ObservableList songModelSongList = null;

        // 0xc means the handler was set or this is the first bind. A null handler leaves both
        // values null, and they are still passed to RecyclerUtils.
        if ((dirtyFlags & 0xcL) != 0) {
            if (handler != null) {
                // read handler.removeListener
                handlerRemoveListener = handler.removeListener;
                // read handler.createAdapter()
                handlerCreateAdapter = handler.createAdapter();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            if (songModel != null) {
                songModelSongList = songModel.getItems();
            }
            // Re-registering field 0 moves the list listener to the current list, or to none when
            // the model is null.
            updateRegistration(0, songModelSongList);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RecyclerUtils.setItemBinder(this.recyclerView, handlerRemoveListener);

            RecyclerUtils.bindAdapter(this.recyclerView, handlerCreateAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerUtils.setItems(this.recyclerView, songModelSongList);
        }
    }
}
