/*
 * Singleton over the default shared preferences, which is a different file from PreferenceStore's.
 * It holds the song sort order and a one-way flag for blacklist setup.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SongPreferences {
    private static SongPreferences instance;
    private final SharedPreferences prefs;

    private SongPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SongPreferences getInstance(Context context) {
        if (null == SongPreferences.instance) {
            // Keeping the application context means the singleton does not hold on to an Activity.
            SongPreferences.instance = new SongPreferences(context.getApplicationContext());
        }
        return SongPreferences.instance;
    }

    /**
     * Get the sort order of the songs
     */
    public final String getSongSortOrder() {
        return this.prefs.getString("song_sort_order", "title_key");
    }

    @SuppressWarnings(value = {"WeakerAccess"})
    public final boolean isBlacklistInitialized() {
        // Stays false until markBlacklistInitialized runs, and nothing here clears it again.
        return this.prefs.getBoolean("initialized_blacklist", false);
    }

    @SuppressWarnings(value = {"WeakerAccess"})
    public void markBlacklistInitialized() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("initialized_blacklist", true);
        editor.apply();
    }
}
