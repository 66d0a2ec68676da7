/*
 * Same shape as AlbumGroup: a single final id given at construction, read through getId and never
 * changed.
 */
package com.kh.app.khmersongfree.entity.local;

/**
 * A group of local songs of one artist, found by id in ListSearchUtils.
 */
public class ArtistGroup {

    private final String id;

    public ArtistGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
