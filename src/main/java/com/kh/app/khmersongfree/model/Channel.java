/*
 * Data holder for one channel of a list, filled through setters. title and name share one field.
 */
package com.kh.app.khmersongfree.model;

/**
 * A video or TV channel of a list: id, YouTube video id, title (also read as its name), URL and image.
 */
public class Channel {

    private String id;
    private String videoId;
    private String title;
    private String url;
    /**
     * This single field backs four names: image, thumbnail, thumbnail URL and image URL. Whichever
     * setter ran last decides what every image getter returns, so setThumbnail("a") followed by
     * setImage("b") leaves all of them reading "b". videoId and url stay separate fields.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return image;
    }

    public void setThumbnail(String thumbnail) {
        this.image = thumbnail;
    }

    public String getThumbnailUrl() {
        return image;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.image = thumbnailUrl;
    }

    public String getImageUrl() {
        return image;
    }
}
