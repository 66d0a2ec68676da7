/*
 * Base for preference classes that share the private file "KhmerSongFreePrefs". One editor is
 * reused for all writes, and apply() saves asynchronously while getString sees the new value at
 * once.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    protected PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("KhmerSongFreePrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
}
