package com.fenverex.apps.channel.model;

/**
 * A saying for the training screen, with its name and content.
 */
public class AdageBean {
    private String name;
    private String content;

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
