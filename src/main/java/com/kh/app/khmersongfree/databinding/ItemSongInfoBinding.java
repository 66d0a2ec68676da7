package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

/**
 * Base holding the views of a song-info row; the five text fields use TextViewKhmerNokoraFont
 * while the title is a plain AppCompatTextView.
 */
public abstract class ItemSongInfoBinding extends ViewDataBinding {

    public final LinearLayoutCompat rootLayout;
    public final View divider;
    public final AppCompatTextView titleText;
    public final TextViewKhmerNokoraFont firstText;
    public final TextViewKhmerNokoraFont secondText;
    public final TextViewKhmerNokoraFont thirdText;
    public final TextViewKhmerNokoraFont fourthText;
    public final TextViewKhmerNokoraFont fifthText;

    /**
     * All views are passed in by the subclass and stay fixed for the binding's lifetime;
     * localFieldCount is how many observables it may register.
     */
    protected ItemSongInfoBinding(Object _bindingComponent,
                                  View _root,
                                  int localFieldCount,
                                  LinearLayoutCompat rootLayout,
                                  View divider,
                                  AppCompatTextView titleText,
                                  TextViewKhmerNokoraFont firstText,
                                  TextViewKhmerNokoraFont secondText,
                                  TextViewKhmerNokoraFont thirdText,
                                  TextViewKhmerNokoraFont fourthText,
                                  TextViewKhmerNokoraFont fifthText) {
        super(_bindingComponent, _root, localFieldCount);

        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

}
