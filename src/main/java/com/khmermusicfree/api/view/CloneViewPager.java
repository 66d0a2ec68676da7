/*
 * Adds nothing to ViewPager. Its two constructors serve creation in code and inflation from a
 * layout.
 */
package com.khmermusicfree.api.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the global main screen, driven by its bottom tab bar.
 */
public class CloneViewPager extends ViewPager {
    public CloneViewPager(Context context) {
        super(context);
    }

    public CloneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
