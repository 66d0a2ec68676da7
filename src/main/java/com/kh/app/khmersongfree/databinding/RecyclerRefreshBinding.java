/*
 * Holds the views of a pull-to-refresh list: a no-connection image, progress bar, RecyclerView and
 * SwipeRefreshLayout, passed in by a subclass and kept in final fields. Unlike
 * AbstractSongListBinding, it types the image as a plain ImageView and carries no model or
 * handler.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final ImageView noConnectionImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    protected RecyclerRefreshBinding(Object bindingComponent, View root,
                                     int localFieldCount, ImageView noConnectionImage, ProgressBar progressBar,
                                     RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.noConnectionImage = noConnectionImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
