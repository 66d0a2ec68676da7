/*
 * Plain holder for one server album. name is written and read both as name and as title, and image
 * is read both as image and as image URL. Either setter therefore changes what both matching
 * getters return.
 */
package com.kh.app.khmersongfree.model;

/**
 * An album of the server's list: id, title (also read as its name) and cover image URL.
 */
public class Album {

    private String id;
    private String name;
    private String image;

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

    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }
}
