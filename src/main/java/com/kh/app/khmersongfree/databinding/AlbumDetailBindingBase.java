/*
 * Holds typed references to the views of an album detail screen: app bar, collapsing toolbar,
 * cover and no-connection images, list, refresh and loading views. It also declares the two
 * variables a concrete binding must accept, the hosting activity and a SongList view model. A
 * subclass finds the views and passes them to the constructor once. The view fields never change
 * after that; only the two protected variable fields are left to the subclass's setters.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AlbumDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView noConnectionImage;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The last values the subclass chooses to keep for its two variables; protected so the
     * subclass can read them when it binds.
     */
    protected com.kh.app.khmersongfree.ui.activity.ListMusicInAlbumActivity mActivity;
    protected com.kh.app.khmersongfree.model.SongList mViewModel;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sets how
     * many observable slots the subclass may register. Each view argument is stored in the field
     * of the same name.
     */
    protected AlbumDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbar
            , androidx.cardview.widget.CardView cardView
            , androidx.appcompat.widget.AppCompatImageView coverImage
            , androidx.appcompat.widget.AppCompatImageView noConnectionImage
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.noConnectionImage = noConnectionImage;
        this.coordinator = coordinator;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted per the annotation; how the value is stored and bound is left to the
     * concrete subclass.
     */
    public abstract void setActivity(@Nullable com.kh.app.khmersongfree.ui.activity.ListMusicInAlbumActivity Activity);

    /**
     * Takes the same SongList type that the search and shimmer list bindings use, so one model
     * class can back several screens.
     */
    public abstract void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList ViewModel);
}
