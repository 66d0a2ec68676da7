/*
 * Holds a card, empty-state text, progress bar and RecyclerView for a playlist detail screen. It
 * also keeps a SongList model and a PlaylistDetailActivity in protected fields, which subclasses
 * fill through the two abstract setters.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.PlaylistDetailActivity;

public abstract class PlaylistDetailBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Only subclasses can read these two fields; callers supply them through setSongModel and
     * setActivity.
     */
    protected SongList songModel;
    protected PlaylistDetailActivity activity;
    public abstract void setSongModel(SongList SongModel);
    protected PlaylistDetailBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView emptyText,
       ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    public abstract void setActivity(PlaylistDetailActivity activity);

}
