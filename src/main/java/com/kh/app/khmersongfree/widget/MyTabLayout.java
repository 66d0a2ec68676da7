/*
 * Adds no behaviour to TabLayout. The three constructors let it be built in code, inflated from
 * XML, or inflated with a default style attribute.
 */
package com.kh.app.khmersongfree.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the drawer screens; the screens fill it with setupWithViewPager.
 */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
