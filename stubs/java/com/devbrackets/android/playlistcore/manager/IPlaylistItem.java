// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the item a playlist
// holds. Only what the service reads (the app's PlayableSong maps its own names onto these).
package com.devbrackets.android.playlistcore.manager;

public interface IPlaylistItem {
    long getId();

    String getMediaUrl();

    String getTitle();

    String getAlbum();

    String getArtist();
}
