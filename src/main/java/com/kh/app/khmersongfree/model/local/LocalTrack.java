/*
 * Holds one MediaStore audio row as public fields set by the constructor, with a getter for each.
 * The fields are not final, so a direct write to a field shows through its getter.
 */
package com.kh.app.khmersongfree.model.local;

/**
 * One audio file of the device's MediaStore: its row id, tags, file path and length in ms.
 */
public class LocalTrack {
    public long id;
    public String title;
    public String artist;
    public String album;
    public String path;
    /**
     * Filled from MediaStore's DURATION column in milliseconds; for example, 215000 is 3 minutes
     * 35 seconds.
     */
    public long duration;

    public LocalTrack(long id, String title, String artist, String album, String path, long duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
