// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the playlist manager
// over a List of items.
package com.devbrackets.android.playlistcore.manager;

import java.util.List;

public abstract class ListPlaylistManager<I extends IPlaylistItem> extends BasePlaylistManager<I> {
    protected List<I> items;

    /**
     * Holds the list itself (not a copy) and moves to startIndex.
     */
    public void setParameters(List<I> items, int startIndex) {
        this.items = items;
        setCurrentPosition(startIndex);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public I getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }
}
