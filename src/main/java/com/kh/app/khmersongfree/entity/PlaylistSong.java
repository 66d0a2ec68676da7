/*
 * Holds a playlist entry's song fields, all as Strings, duration included. Getter and setter names
 * differ for several fields, so a value's getter has to be matched by the field it reads. videoId
 * has a setter but no getter in this class.
 */
package com.kh.app.khmersongfree.entity;

import io.realm.RealmObject;

/**
 * A song in a playlist. The song id is stored as music_id and read back as id; thumbUrl is read
 * as imageThumb and albumImage as imageAlbum.
 */
public class PlaylistSong extends RealmObject {
    private String music_id;
    private String title;
    private String albums;
    private String thumbUrl;
    private String albumImage;
    private String musicPath;
    private String duration;
    private String videoId;

    public String getId() {
        return music_id;
    }

    /**
     * Writes music_id, which getId reads back. For example, setSongId("a") makes getId return "a".
     */
    public void setSongId(String songId) {
        this.music_id = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getImageThumb() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getImageAlbum() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    /**
     * Returned exactly as stored; no parsing or formatting happens here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
