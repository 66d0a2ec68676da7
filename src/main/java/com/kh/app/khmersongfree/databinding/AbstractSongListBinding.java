/*
 * Base for a song-list screen binding. It exposes the no-connection image, progress bar,
 * RecyclerView and pull-to-refresh layout as final fields. It also keeps a SongList model and a
 * LocalMusicFragment handler in protected fields, which subclasses fill through the two abstract
 * setters; these two values decide what the list shows.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.fragment.local.LocalMusicFragment;

public abstract class AbstractSongListBinding extends ViewDataBinding {

    protected SongList songModel;
    protected LocalMusicFragment handler;
    public final AppCompatImageView noConnectionImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    protected AbstractSongListBinding(Object bindingComponent, View root,
                                      int localFieldCount, AppCompatImageView noConnectionImage,
                                      ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.noConnectionImage = noConnectionImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * In SongListFragmentBinding this setter stores the handler, marks it dirty and requests a
     * rebind, so the item binder and adapter are rebuilt from it.
     */
    public abstract void setHandler(LocalMusicFragment handler);
    public abstract void setSongModel(SongList songModel);

}
