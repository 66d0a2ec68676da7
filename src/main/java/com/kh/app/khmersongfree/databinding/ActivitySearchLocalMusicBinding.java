/*
 * Abstract data-binding base for a local-music search screen. It keeps the card, empty-state text,
 * list and toolbar views passed to its constructor. How the song model and the activity are stored
 * and pushed into those views is left to a subclass.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.ui.activity.SearchLocalMusicActivity;

public abstract class ActivitySearchLocalMusicBinding extends ViewDataBinding {

    public final CardView cardView;
    public final AppCompatTextView emptyText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Filled in by a subclass's setModel, and may be null because that setter accepts null.
     */
    protected SongList songModel;

    protected SearchLocalMusicActivity activity;

    protected ActivitySearchLocalMusicBinding(Object _bindingComponent, View _root, int localFieldCount,
                                              CardView cardView,
                                              AppCompatTextView emptyText,
                                              RecyclerView recyclerView,
                                              Toolbar toolbar) {
        super(_bindingComponent, _root, localFieldCount);

        this.cardView = cardView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Both setters are abstract, so a concrete subclass decides how each stored value reaches the
     * views and when a rebind is requested.
     */
    public abstract void setModel(@Nullable SongList songModel);
    public abstract void setActivity(@Nullable SearchLocalMusicActivity activity);

}
