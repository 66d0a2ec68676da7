/*
 * Pairs a group name with a mutable list of the device's tracks that callers fill after
 * construction.
 */
package com.kh.app.khmersongfree.entity.local;

import com.kh.app.khmersongfree.model.local.LocalTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of the device's songs (LocalMusicFragment groups them by folder).
 */
public class LocalAlbum {
    private String name;
    /**
     * Starts empty, and getSongs hands out this same list, so tracks are added through the getter.
     */
    private List<LocalTrack> songs = new ArrayList<>();

    public LocalAlbum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalTrack> getSongs() {
        return songs;
    }
}
