/*
 * Base binding for a song search screen. It stores the app bar, a card, a progress bar, the result
 * list, a MaterialSearchBar and a not-found text view, and declares setters for the hosting search
 * activity and a SongList view model. The views are fixed at construction; the two protected
 * fields hold whatever the subclass's setters record.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchSongBindingBase extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final com.mancj.materialsearchbar.MaterialSearchBar searchBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notFoundView;
    protected com.kh.app.khmersongfree.versionglobal.SearchSongGlobalActivity mActivity;
    protected com.kh.app.khmersongfree.model.SongList mViewModel;

    /**
     * The first three arguments go to ViewDataBinding, where the count sets how many observables
     * the subclass may register. Each view argument is kept in the field of the same name.
     */
    protected SearchSongBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.cardview.widget.CardView cardView
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , com.mancj.materialsearchbar.MaterialSearchBar searchBar
            , androidx.appcompat.widget.AppCompatTextView notFoundView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.notFoundView = notFoundView;
    }

    public abstract void setActivity(@Nullable com.kh.app.khmersongfree.versionglobal.SearchSongGlobalActivity Activity);

    /**
     * Takes the same SongList type as the album detail binding, so one model class can back both
     * screens.
     */
    public abstract void setViewModel(@Nullable com.kh.app.khmersongfree.model.SongList ViewModel);
}
