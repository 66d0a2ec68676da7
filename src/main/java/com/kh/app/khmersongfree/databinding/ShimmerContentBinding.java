/*
 * Declares a shimmer song list binding: five views as public final fields plus a SongList and a
 * HotSongFragment that concrete subclasses store through the two abstract setters. The variable
 * fields are protected so a subclass's binding pass can read them, and nothing in this class reads
 * them.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment;

public abstract class ShimmerContentBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel stores a value.
     */
    protected SongList viewModel;
    protected HotSongFragment activity;
    @NonNull
    public final AppCompatImageView imgNoConnection;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The views are stored as given, and the registration count goes to ViewDataBinding.
     */
    protected ShimmerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgNoConnection
        , ProgressBar progressbar
        , RecyclerView recyclerView
        , ShimmerFrameLayout shimmer
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNoConnection = imgNoConnection;
        this.progressbar = progressbar;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable SongList viewModel);

    public abstract void setActivity(@Nullable HotSongFragment activity);
}
