/*
 * TextView that sets the Battambang font from TypefaceCache when it is constructed, skipping this
 * in the layout editor preview, where isInEditMode is true.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewKhmerNokoraFont extends AppCompatTextView {

    public TextViewKhmerNokoraFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyKhmerFont();
    }

    public void applyKhmerFont() {
        if (!isInEditMode()) {
            Typeface tf = TypefaceCache.loadTypeface("Battambang-Regular.ttf", getContext());
            setTypeface(tf);
        }
    }
}
