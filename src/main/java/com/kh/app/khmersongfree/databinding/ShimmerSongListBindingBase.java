/*
 * Base binding for a shimmer song list. It keeps the no-connection image, progress bar,
 * RecyclerView, ShimmerFrameLayout and swipe-refresh view fixed after construction. It also
 * declares setters for an EnglishSongFragment and a SongList view model, and the protected fields
 * mFragment and mViewModel are available to subclasses for those values.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerSongListBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageNoConnection;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    protected com.kh.app.khmersongfree.ui.fragment.online.EnglishSongFragment mFragment;
    protected com.kh.app.khmersongfree.model.SongList mViewModel;

    /**
     * The first three arguments are passed to ViewDataBinding, where _localFieldCount sizes the
     * observable slots. Each of the five views is stored in the field of the same name.
     */
    protected ShimmerSongListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageNoConnection
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageNoConnection = imageNoConnection;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Both setters accept null per their annotations.
     */
    public abstract void setFragment(@Nullable com.kh.app.khmersongfree.ui.fragment.online.EnglishSongFragment Fragment);
    public abstract void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList ViewModel);
}
