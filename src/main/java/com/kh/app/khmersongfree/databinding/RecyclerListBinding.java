/*
 * Abstract data-binding base that stores four views as public final fields, set once by a subclass
 * constructor: an image, a progress bar, a RecyclerView and its SwipeRefreshLayout.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding for {@link RecyclerView} with {@link SwipeRefreshLayout}
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Views are stored exactly as passed. localFieldCount goes unchanged to ViewDataBinding and
     * sets how many observables a subclass may register.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int localFieldCount, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
