// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): item and state
// callbacks that the playlist manager passes on to the screens.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

public interface PlaylistListener<I extends IPlaylistItem> {
    boolean onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious);

    boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState playbackState);
}
