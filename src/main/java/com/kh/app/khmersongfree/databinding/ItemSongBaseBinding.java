/*
 * Base holder for a song row, keeping its thumbnail, title, artist and duration views plus a
 * protected song item. The views are fixed at construction; the song field is declared for
 * subclasses to set and read.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemSongBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView artistView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationView;

    /**
     * Left for a subclass setter to assign and for its bind pass to read; null until then.
     */
    protected com.kh.app.khmersongfree.model.SongItem song;

    /**
     * The four views must be passed in this order, already cast from the subclass's bindings
     * array.
     */
    protected ItemSongBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView thumbImage
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatTextView artistView
        , androidx.appcompat.widget.AppCompatTextView durationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbImage = thumbImage;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
    }
}
