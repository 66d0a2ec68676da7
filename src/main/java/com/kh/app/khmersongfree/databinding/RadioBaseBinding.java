/*
 * Declares the radio screen's mapped views as final fields. The current model and activity are
 * kept in protected fields that the subclass setters write before requesting a rebind. The
 * subclass's bind pass reads both fields, whether they were set directly or through setVariable.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.RadioActivity;

/**
 * Base for the radio station screen (activity_radio). It holds the list views plus the station
 * list and the activity that subclasses bind.
 */
public abstract class RadioBaseBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; a pass made while it is null gives the list null items.
     */
    protected SongList mViewModel;
    /**
     * Read only when the activity or initial bit is dirty; while it is null, the list gets a null
     * binder and factory.
     */
    protected RadioActivity mActivity;
    public final ImageView imgNoConnection;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected RadioBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView imgNoConnection, ProgressBar progressBar,
                               RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.imgNoConnection = imgNoConnection;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * An implementation stores the activity and marks it dirty, so that the next pass rebuilds the
     * adapter from it.
     */
    public abstract void setActivity(RadioActivity activity);
    public abstract void setViewModel(SongList viewModel);
}
