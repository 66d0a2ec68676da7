/*
 * Holds a local artist's name and tracks. getTracks and getSongs both return the one list given to
 * setTracks, which is null before that call, and setArtistName is the only name setter.
 */
package com.kh.app.khmersongfree.model;

import com.kh.app.khmersongfree.model.local.LocalTrack;

import java.util.List;

/**
 * A local artist with its tracks, as the local library grid shows it.
 */
public class ArtistItem {

    private String name;
    private List<LocalTrack> tracks;

    public String getName() {
        return name;
    }

    public void setArtistName(String name) {
        this.name = name;
    }

    public List<LocalTrack> getTracks() {
        return tracks;
    }

    public void setTracks(List<LocalTrack> tracks) {
        this.tracks = tracks;
    }

    public List<LocalTrack> getSongs() {
        return tracks;
    }
}
