/*
 * Decides whether the device counts as a tablet. The screen size class must be at least large, and
 * the density must be one of a fixed set of buckets. The context must be an Activity, because
 * display metrics are read through its window manager.
 */
package com.kh.app.khmersongfree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class TabletChecker {

    //to check is tablet or not
    public static boolean isTablet(Context c) {
        boolean xlarge = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Any other Context, such as the application context, throws ClassCastException here.
        Activity activity = (Activity) c;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (xlarge) {
            int i = metrics.densityDpi;
            if (i == DisplayMetrics.DENSITY_DEFAULT)
                return true;
            // Densities not listed, such as DENSITY_LOW or DENSITY_420, return false even on a
            // large screen.
            switch (i) {
                case DisplayMetrics.DENSITY_MEDIUM:
                    return true;
                case DisplayMetrics.DENSITY_TV:
                    return true;
                case DisplayMetrics.DENSITY_HIGH:
                    return true;
                case DisplayMetrics.DENSITY_280:
                    return true;
                case DisplayMetrics.DENSITY_XHIGH:
                    return true;
                case DisplayMetrics.DENSITY_400:
                    return true;
                case DisplayMetrics.DENSITY_XXHIGH:
                    return true;
                case DisplayMetrics.DENSITY_560:
                    return true;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    return true;
            }
        }
        return false;
    }
}
