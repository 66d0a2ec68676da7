/*
 * Wraps one mutable list of LocalAlbum groups, and getAlbums returns that list itself, so callers
 * add groups to it directly.
 */
package com.kh.app.khmersongfree.entity.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's songs as a list of LocalAlbum groups.
 */
public class LocalLibrary {
    private List<LocalAlbum> albums = new ArrayList<>();

    public List<LocalAlbum> getAlbums() {
        return albums;
    }
}
