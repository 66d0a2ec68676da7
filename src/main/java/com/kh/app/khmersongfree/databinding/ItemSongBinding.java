/*
 * Abstract data-binding base for a song row. It holds the thumbnail and menu images, four text
 * views (album, views, duration, title) and a protected SongItem for a subclass to fill and bind.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.model.SongItem;

public abstract class ItemSongBinding extends ViewDataBinding {

    public final AppCompatImageView thumbImage;
    public final AppCompatImageView menuImage;
    public final AppCompatTextView albumsText;
    public final AppCompatTextView viewsText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView titleText;

    /**
     * No setter is declared here, so storing a SongItem and pushing it into the views is left to a
     * subclass. The field starts as null.
     */
    protected SongItem song;

    protected ItemSongBinding(Object _bindingComponent,
                              View _root,
                              int localFieldCount,
                              AppCompatImageView thumbImage,
                              AppCompatImageView menuImage,
                              AppCompatTextView albumsText,
                              AppCompatTextView viewsText,
                              AppCompatTextView durationText,
                              AppCompatTextView titleText) {
        super(_bindingComponent, _root, localFieldCount);

        this.thumbImage = thumbImage;
        this.menuImage = menuImage;
        this.albumsText = albumsText;
        this.viewsText = viewsText;
        this.durationText = durationText;
        this.titleText = titleText;
    }

}
