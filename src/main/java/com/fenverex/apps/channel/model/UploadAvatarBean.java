package com.fenverex.apps.channel.model;

/**
 * One uploaded image; path is the URL the server serves it from.
 */
public class UploadAvatarBean {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
