/*
 * A single-method callback that gets both the song and its position, so the receiver needs no
 * lookup.
 */
package com.kh.app.khmersongfree.listener;

import com.kh.app.khmersongfree.model.SongItem;

/**
 * A song picked from the queue sheet, with its index in the list.
 */
public interface SelectionListener {
    void onSelected(SongItem item, int index);
}
