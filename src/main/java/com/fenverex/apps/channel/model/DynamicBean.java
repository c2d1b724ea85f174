/*
 * Carries one timeline entry's type, relative creation time, content and optional link as plain
 * fields with getters and setters.
 */
package com.fenverex.apps.channel.model;

/**
 * One entry of the personal timeline. dynamicType 2 has a link (url), 0 has none.
 */
public class DynamicBean {
    private int dynamicType;
    /**
     * Kept as a String, so no date parsing or formatting happens here.
     */
    private String beforeCreateTime;
    private String content;
    /**
     * No initializer, so it stays null when the server sends no link.
     */
    private String url;

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setBeforeCreateTime(String beforeCreateTime) {
        this.beforeCreateTime = beforeCreateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public String getBeforeCreateTime() {
        return beforeCreateTime;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
