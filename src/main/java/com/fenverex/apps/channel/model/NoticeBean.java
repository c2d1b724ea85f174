/*
 * One notice: an id, a target code, an optional user id, text, a link, a type, a time and a
 * status. Accessors only, with no checking or conversion.
 */
package com.fenverex.apps.channel.model;

public class NoticeBean {
    private long id;
    private int noticeUser;
    /**
     * userId is a boxed Integer and can be null, unlike the primitive noticeUser; check it for
     * null before unboxing it into an int.
     */
    private Integer userId;
    private String content;
    private String link;
    private int noticeType;
    /**
     * id and noticeTime are long, so values above Integer.MAX_VALUE (2147483647) fit; noticeType
     * and noticeStatus are int codes.
     */
    private long noticeTime;
    private int noticeStatus;

    public void setId(long id) {
        this.id = id;
    }

    public void setNoticeUser(int noticeUser) {
        this.noticeUser = noticeUser;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public long getId() {
        return id;
    }

    public int getNoticeUser() {
        return noticeUser;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }
}
