/*
 * Sorts LocalAlbum groups by name with compareToIgnoreCase; names that are equal apart from case
 * compare as 0.
 */
package com.kh.app.khmersongfree.model.local;

import java.util.Comparator;

/**
 * Orders albums by name, ignoring case.
 */
public class AlbumComparator implements Comparator<LocalAlbum> {
    @Override
    public int compare(LocalAlbum a, LocalAlbum b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
