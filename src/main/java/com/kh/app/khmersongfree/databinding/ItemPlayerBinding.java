package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

/**
 * Same view set as ItemSongInfoBinding, except that the title here is a plain TextView.
 */
public abstract class ItemPlayerBinding extends ViewDataBinding {

    public final LinearLayoutCompat rootLayout;
    public final View divider;
    public final TextView titleText;
    public final TextViewKhmerNokoraFont firstText;
    public final TextViewKhmerNokoraFont secondText;
    public final TextViewKhmerNokoraFont thirdText;
    public final TextViewKhmerNokoraFont fourthText;
    public final TextViewKhmerNokoraFont fifthText;

    /**
     * Every view comes from the subclass and stays fixed; localFieldCount is the number of
     * observables the subclass may register.
     */
    protected ItemPlayerBinding(Object _bindingComponent,
                                View _root,
                                int localFieldCount,
                                LinearLayoutCompat rootLayout,
                                View divider,
                                TextView titleText,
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
