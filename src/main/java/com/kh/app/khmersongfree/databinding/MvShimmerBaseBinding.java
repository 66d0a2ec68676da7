/*
 * Base holder for a shimmer-loading list screen with a no-connection image, progress bar,
 * RecyclerView, shimmer layout and swipe-refresh layout. It keeps two protected variables, a
 * SongList and an EnglishGlobalSongFragment, whose abstract setters a subclass implements to store
 * them and schedule binding.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MvShimmerBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView noConnectionImage;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Written by the subclass setters below and read during binding; both are null until set.
     */
    protected com.kh.app.khmersongfree.model.SongList searchViewModel;
    protected com.kh.app.khmersongfree.versionglobal.globalsong.EnglishGlobalSongFragment mvViewModel;

    /**
     * The subclass passes its views in this exact order after casting them from its bindings
     * array.
     */
    protected MvShimmerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView noConnectionImage
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noConnectionImage = noConnectionImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * Implementations decide how setting the variable triggers a rebind; both setters accept null.
     */
    public abstract void setSearchViewModel(@Nullable com.kh.app.khmersongfree.model.SongList SearchViewModel);
    public abstract void setMvViewModel(@Nullable com.kh.app.khmersongfree.versionglobal.globalsong.EnglishGlobalSongFragment MvViewModel);
}
