/*
 * Holder for a server singer. avatar is set only through setImageAvatar and read back by both
 * getAvatar and getImageUrl, so the two getters always agree.
 */
package com.kh.app.khmersongfree.model;

/**
 * A singer of the server's list: id, name and avatar image URL.
 */
public class Singer {

    private String id;
    private String name;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setImageAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImageUrl() {
        return avatar;
    }
}
