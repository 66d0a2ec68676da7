/*
 * Abstract data-binding base holding references to a row's views: a language-change layout, a
 * divider, a version label and five text views in the Khmer-font type. A subclass constructor
 * passes them all in, and they are exposed as public final fields.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

/**
 * Same view set as ItemSongInfoBinding, except that the version text here is a plain TextView.
 */
public abstract class ItemPlayerBinding extends ViewDataBinding {

    public final LinearLayoutCompat changeLanguageLayout;
    public final View divider;
    public final TextView versionText;
    /**
     * All five text fields share the TextViewKhmerNokoraFont type, so whatever that type does to
     * its text applies to each of them.
     */
    public final TextViewKhmerNokoraFont aboutText;
    public final TextViewKhmerNokoraFont feedbackText;
    public final TextViewKhmerNokoraFont languageText;
    public final TextViewKhmerNokoraFont shareText;
    public final TextViewKhmerNokoraFont updateText;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its observable tracking from
     * it. The views are stored as given, with no null checks.
     */
    protected ItemPlayerBinding(Object _bindingComponent,
                                View _root,
                                int localFieldCount,
                                LinearLayoutCompat changeLanguageLayout,
                                View divider,
                                TextView versionText,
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
