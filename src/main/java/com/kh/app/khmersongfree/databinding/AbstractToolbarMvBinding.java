/*
 * Holds the views of a list screen with a toolbar: no-connection image, progress bar,
 * RecyclerView, pull-to-refresh layout and toolbar. A subclass locates these views and hands them
 * to the constructor, which keeps them in final fields. There are no variables or observed data
 * here.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractToolbarMvBinding extends ViewDataBinding {

    public final AppCompatImageView noConnectionImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    /**
     * The toolbar comes last; ToolbarMvBinding fills these arguments from map slots 5, 4, 3, 2 and
     * 1, in that order.
     */
    protected AbstractToolbarMvBinding(Object bindingComponent, View root,
                                       int localFieldCount, AppCompatImageView noConnectionImage,
                                       ProgressBar progressBar, RecyclerView recyclerView,
                                       SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.noConnectionImage = noConnectionImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
