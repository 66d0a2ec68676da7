/*
 * Pairs an album name with a track list. The constructor stores the caller's list itself, so later
 * changes to that list show through getTracks.
 */
package com.kh.app.khmersongfree.model.local;

import java.util.List;

/**
 * The device's tracks that share one album name.
 */
public class LocalAlbum {
    private String name;
    private List<LocalTrack> tracks;

    public LocalAlbum(String name, List<LocalTrack> tracks) {
        this.name = name;
        this.tracks = tracks;
    }

    public String getName() {
        return name;
    }

    public List<LocalTrack> getTracks() {
        return tracks;
    }
}
