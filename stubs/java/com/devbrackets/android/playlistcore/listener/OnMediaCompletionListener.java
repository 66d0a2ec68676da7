// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): player callback.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;

public interface OnMediaCompletionListener {
    void onCompletion(MediaPlayerApi mediaPlayerApi);
}
