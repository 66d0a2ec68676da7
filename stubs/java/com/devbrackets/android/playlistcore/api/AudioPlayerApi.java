// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the audio player
// interface that getNewAudioPlayer() returns.
package com.devbrackets.android.playlistcore.api;

import android.content.Context;
import android.net.Uri;

public interface AudioPlayerApi extends MediaPlayerApi {
    void setDataSource(Context context, Uri uri);

    void prepareAsync();

    void setStreamType(int streamType);

    void setWakeMode(Context context, int mode);
}
