/*
 * Holds the fields of one video. title is set by setTitle or setName, and image by any of three
 * setters, none of which has a getter here.
 */
package com.kh.app.khmersongfree.model;

/**
 * The video handed to the player: id, title, image, and its YouTube video id or URL (one field:
 * some lists set it as the video id, and the embedded player reads it as the URL).
 */
public class VideoItem {

    private String id;
    private String title;
    /**
     * Shared by setVideoId/getVideoId and setUrl/getUrl. setVideoId("x") makes getUrl() return
     * "x", and the later of the two setters wins.
     */
    private String url;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return url;
    }

    public void setVideoId(String videoId) {
        this.url = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setThumbnail(String thumbnail) {
        this.image = thumbnail;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.image = thumbnailUrl;
    }
}
