/*
 * Lets a host receive the list position the song fragments report.
 */
package com.kh.app.khmersongfree.ui.fragment;

public interface SongRemovedListener {
    void onSongRemoved(int position);
}
