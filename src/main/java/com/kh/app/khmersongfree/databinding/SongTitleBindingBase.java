/*
 * Base binding that holds a title and a subtitle, both of type TextViewKhmerNokoraFont, plus an
 * icon view, all fixed at construction, along with a protected mSong field for the song a subclass
 * binds. Unlike the other base bindings here, it declares no setter.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

public abstract class SongTitleBindingBase extends ViewDataBinding {

    @NonNull
    public final TextViewKhmerNokoraFont titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final TextViewKhmerNokoraFont subtitleView;
    protected com.kh.app.khmersongfree.model.SongItem mSong;

    /**
     * _localFieldCount goes to ViewDataBinding; each of the three views is stored in the field of
     * the same name.
     */
    protected SongTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextViewKhmerNokoraFont titleView
            , androidx.appcompat.widget.AppCompatImageView iconView
            , TextViewKhmerNokoraFont subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
