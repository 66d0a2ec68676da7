package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.model.SongItem;

/**
 * Base for a song row; the song field is left to subclasses to set and bind.
 */
public abstract class ItemSongBinding extends ViewDataBinding {

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView artistText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView indexText;

    /**
     * Held for subclasses; nothing here assigns it, so it is null until they do.
     */
    protected SongItem song;

    /**
     * Views are fixed at construction; localFieldCount is the number of observables a subclass may
     * register.
     */
    protected ItemSongBinding(Object _bindingComponent,
                              View _root,
                              int localFieldCount,
                              AppCompatImageView firstImage,
                              AppCompatImageView secondImage,
                              AppCompatTextView titleText,
                              AppCompatTextView artistText,
                              AppCompatTextView durationText,
                              AppCompatTextView indexText) {
        super(_bindingComponent, _root, localFieldCount);

        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.indexText = indexText;
    }

}
