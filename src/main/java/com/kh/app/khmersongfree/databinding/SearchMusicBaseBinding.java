/*
 * Base holder for the search screen: a card, progress bar, result RecyclerView and not-found text,
 * plus the SongList and SearchMusicActivity that subclasses bind. The abstract setters are where
 * subclasses store those two variables and schedule a rebind, as ActivitySearchMusicBinding does.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SearchMusicBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notFoundView;

    /**
     * Assigned by the subclass setters and read in its executeBindings; null until set.
     */
    protected com.kh.app.khmersongfree.model.SongList searchViewModel;
    protected com.kh.app.khmersongfree.ui.activity.SearchMusicActivity activity;

    /**
     * The subclass maps its bindings array into these four views in this order.
     */
    protected SearchMusicBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView notFoundView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.notFoundView = notFoundView;
    }
    /**
     * Both setters accept null; a subclass then binds with no model or no handler.
     */
    public abstract void setSearchViewModel(@Nullable com.kh.app.khmersongfree.model.SongList SearchViewModel);
    public abstract void setActivity(@Nullable com.kh.app.khmersongfree.ui.activity.SearchMusicActivity Activity);
}
