/*
 * Declares the Thai song screen's mapped views as final fields. The model and fragment are kept in
 * protected fields that the subclass setters write before asking for a rebind, and the subclass's
 * bind pass reads both.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.online.ThaiSongFragment;

/**
 * Base for the Thai song list (fragment_thai_song). It holds the list views plus the model and
 * fragment that subclasses bind.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; a pass made while it is null gives the list null items.
     */
    protected SongList mViewModel;
    /**
     * Read only when the fragment or initial bit is dirty; when it is null, the list gets a null
     * binder and factory.
     */
    protected ThaiSongFragment mFragment;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected RefreshListBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     ProgressBar progressBar, RecyclerView recyclerView,
                                     SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * An implementation stores the fragment and marks it dirty, so that the next pass rebuilds the
     * adapter.
     */
    public abstract void setFragment(ThaiSongFragment fragment);
    public abstract void setViewModel(SongList viewModel);
}
