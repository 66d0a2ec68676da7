/*
 * Implementers supply only the song-level getters. The two default methods forward getMediaUrl to
 * getMusicPath and getAlbum to getAlbums, so overriding either of those changes what the playlist
 * plays and shows.
 */
package app.media.core.model.song;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

/**
 * A song the player can queue (SongItem). The playlist service reads the media URL and album
 * under PlaylistCore's names, which map onto the song's own.
 */
public interface PlayableSong extends IPlaylistItem {
    int getSourceType();

    String getSubtitle();

    long getDurationMillis();

    String getThumbUrl();

    String getMusicPath();

    String getAlbumImage();

    String getAlbums();

    @Override
    default String getMediaUrl() {
        return getMusicPath();
    }

    @Override
    default String getAlbum() {
        return getAlbums();
    }
}
