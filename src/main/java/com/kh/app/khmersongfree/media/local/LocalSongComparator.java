/*
 * Compares two local tracks by title with compareToIgnoreCase, so "abc" sorts before "ABD" and
 * titles that differ only in case tie.
 */
package com.kh.app.khmersongfree.media.local;

import com.kh.app.khmersongfree.model.local.LocalTrack;

import java.util.Comparator;

/**
 * Orders the device's songs by title, ignoring case.
 */
public class LocalSongComparator implements Comparator<LocalTrack> {
    @Override
    public int compare(LocalTrack a, LocalTrack b) {
        return a.getTitle().compareToIgnoreCase(b.getTitle());
    }
}
