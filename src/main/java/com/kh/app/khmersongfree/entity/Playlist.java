/*
 * A Realm-stored playlist: an id, a name and an ordered RealmList of PlaylistSong. The list starts
 * empty rather than null, so a new instance can take songs at once. Both name getter pairs touch
 * one field, so the last write wins.
 */
package com.kh.app.khmersongfree.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored playlist. name is also read and written as playlistName.
 */
public class Playlist extends RealmObject {
    private String id;
    private String name;
    private RealmList<PlaylistSong> songs = new RealmList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaylistName() {
        return name;
    }

    public void setPlaylistName(String playlistName) {
        this.name = playlistName;
    }

    public RealmList<PlaylistSong> getSongs() {
        return songs;
    }

    public void setSongs(RealmList<PlaylistSong> songs) {
        this.songs = songs;
    }
}
