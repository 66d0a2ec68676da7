/*
 * Pairs an artist name with a track list. The list passed in is kept as the same object, so edits
 * made by the caller or through getTracks are shared.
 */
package com.kh.app.khmersongfree.model.local;

import java.util.List;

/**
 * The device's tracks that share one artist name.
 */
public class LocalArtist {
    private String name;
    private List<LocalTrack> tracks;

    public LocalArtist(String name, List<LocalTrack> tracks) {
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
