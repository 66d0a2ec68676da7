/*
 * A plain object, not a Realm model. setImage and getImageUrl both touch the image field.
 */
package com.kh.app.khmersongfree.entity;

/**
 * A production of the server's list: id, name and image URL.
 */
public class Production {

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

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }
}
