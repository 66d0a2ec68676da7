// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the last item change.
package com.devbrackets.android.playlistcore.event;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public class PlaylistItemChange<T extends IPlaylistItem> {
    private final T currentItem;
    private final boolean hasPrevious;
    private final boolean hasNext;

    public PlaylistItemChange(T currentItem, boolean hasPrevious, boolean hasNext) {
        this.currentItem = currentItem;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
    }

    public T getCurrentItem() {
        return currentItem;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean hasPrevious() {
        return hasPrevious;
    }
}
