/*
 * Holds one immutable id, set once in the constructor and only read afterwards, that names an
 * album's group of local songs.
 */
package com.kh.app.khmersongfree.entity.local;

/**
 * A group of local songs of one album, found by id in ListSearchUtils.
 */
public class AlbumGroup {

    private final String id;

    public AlbumGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
