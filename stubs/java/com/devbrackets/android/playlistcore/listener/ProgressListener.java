// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): progress callback.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.event.MediaProgress;

public interface ProgressListener {
    boolean onProgressUpdated(MediaProgress mediaProgress);
}
