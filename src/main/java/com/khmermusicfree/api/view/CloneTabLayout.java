/*
 * Adds nothing to TabLayout. It offers the constructors for creation in code and for inflation
 * from XML attributes.
 */
package com.khmermusicfree.api.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The bottom tab bar of the global main screen; its tabs are declared in the layout.
 */
public class CloneTabLayout extends TabLayout {
    public CloneTabLayout(Context context) {
        super(context);
    }

    public CloneTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
