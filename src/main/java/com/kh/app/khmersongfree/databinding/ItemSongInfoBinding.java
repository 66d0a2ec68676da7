/*
 * Abstract data-binding base that only stores a row's views as public final fields for subclasses
 * and callers. It declares no variables, setters or binding logic.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

/**
 * Base holding the views of a song-info row; the five text fields use TextViewKhmerNokoraFont
 * while the version text is a plain AppCompatTextView.
 */
public abstract class ItemSongInfoBinding extends ViewDataBinding {

    /**
     * Fixed at construction, so callers read these directly without looking views up.
     */
    public final LinearLayoutCompat changeLanguageLayout;
    public final View divider;
    /**
     * ItemPlayerBinding's version field is a plain TextView. Code that reads versionText as an
     * AppCompatTextView therefore works with this base but not with that one.
     */
    public final AppCompatTextView versionText;
    public final TextViewKhmerNokoraFont aboutText;
    public final TextViewKhmerNokoraFont feedbackText;
    public final TextViewKhmerNokoraFont languageText;
    public final TextViewKhmerNokoraFont shareText;
    public final TextViewKhmerNokoraFont updateText;

    /**
     * The subclass resolves each view and passes it in. localFieldCount goes unchanged to
     * ViewDataBinding, and nothing here checks the views for null.
     */
    protected ItemSongInfoBinding(Object _bindingComponent,
                                  View _root,
                                  int localFieldCount,
                                  LinearLayoutCompat changeLanguageLayout,
                                  View divider,
                                  AppCompatTextView versionText,
                                  TextViewKhmerNokoraFont aboutText,
                                  TextViewKhmerNokoraFont feedbackText,
                                  TextViewKhmerNokoraFont languageText,
                                  TextViewKhmerNokoraFont shareText,
                                  TextViewKhmerNokoraFont updateText) {
        super(_bindingComponent, _root, localFieldCount);

        this.changeLanguageLayout = changeLanguageLayout;
        this.divider = divider;
        this.versionText = versionText;
        this.aboutText = aboutText;
        this.feedbackText = feedbackText;
        this.languageText = languageText;
        this.shareText = shareText;
        this.updateText = updateText;
    }

}
