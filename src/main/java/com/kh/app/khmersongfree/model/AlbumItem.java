/*
 * Holds a local album's name and its track list. setAlbumName and setTitle write the same name
 * field, and getTracks and getSongs return the same list, which stays null until setTracks is
 * called.
 */
package com.kh.app.khmersongfree.model;

import com.kh.app.khmersongfree.model.local.LocalTrack;

import java.util.List;

/**
 * A local album with its tracks, as the local library grid shows it.
 */
public class AlbumItem {

    private String name;
    private List<LocalTrack> tracks;

    public String getName() {
        return name;
    }

    public void setAlbumName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.name = title;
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
