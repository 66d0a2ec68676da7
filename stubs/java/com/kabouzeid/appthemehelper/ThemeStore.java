// Stand-in for app-theme-helper's ThemeStore (kabouzeid app-theme-helper, not served): the primary
// colour is the theme's colorPrimary.
package com.kabouzeid.appthemehelper;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeStore {
    private ThemeStore() {
    }

    /**
     * Reads only the theme, while the library returns the colour saved in its preferences.
     */
    public static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
