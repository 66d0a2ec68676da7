/*
 * A Realm-stored record of a downloaded song. Several fields have two setters under different
 * names that write the same column, so whichever name a caller uses, the last call wins. Title,
 * duration and both images have getters only under their second names.
 */
package com.kh.app.khmersongfree.entity;

import io.realm.RealmObject;

/**
 * A downloaded song. Each group of names is one stored field: songId / musicId (music_id),
 * title / musicTitle, duration / musicDuration, filePath / musicPath, thumbUrl / imageThumb,
 * albumImage / imageAlbum, downloadTime / timestamp (lastDownTime).
 */
public class RealmSong extends RealmObject {
    /**
     * Backs getSongId, getMusicId and both of their setters, so the two id names can never
     * disagree.
     */
    private String music_id;
    private String title;
    private String duration;
    private String musicPath;
    private String albums;
    private String thumbUrl;
    private String albumImage;
    private String videoId;
    private long lastDownTime;

    public String getSongId() {
        return music_id;
    }

    /**
     * Example: setSongId("a") makes getMusicId return "a" as well, because both read music_id.
     */
    public void setSongId(String songId) {
        this.music_id = songId;
    }

    public String getMusicId() {
        return music_id;
    }

    public void setMusicId(String musicId) {
        this.music_id = musicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMusicTitle() {
        return title;
    }

    public void setMusicTitle(String musicTitle) {
        this.title = musicTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMusicDuration() {
        return duration;
    }

    public void setMusicDuration(String musicDuration) {
        this.duration = musicDuration;
    }

    /**
     * Writes musicPath, so a path set here is what getMusicPath returns.
     */
    public void setFilePath(String filePath) {
        this.musicPath = filePath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getImageThumb() {
        return thumbUrl;
    }

    public void setImageThumb(String imageThumb) {
        this.thumbUrl = imageThumb;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public String getImageAlbum() {
        return albumImage;
    }

    public void setImageAlbum(String imageAlbum) {
        this.albumImage = imageAlbum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Writes lastDownTime, the same field setTimestamp writes; whichever is called later
     * overwrites the other.
     */
    public void setDownloadTime(long downloadTime) {
        this.lastDownTime = downloadTime;
    }

    public void setTimestamp(long timestamp) {
        this.lastDownTime = timestamp;
    }
}
