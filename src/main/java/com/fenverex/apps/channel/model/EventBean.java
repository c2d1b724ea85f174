/*
 * Plain record for one activity entry: a numeric id, title, banner and link strings, a counter
 * named up, type, sequence and tag codes, and a creation time. It has only setters and getters, so
 * what the codes mean is decided by whoever fills and reads it.
 */
package com.fenverex.apps.channel.model;

public class EventBean {
    private int activityId;
    private String activityTitle;
    private String activityBanner;
    private String activityLink;
    /**
     * up and createTime are long, while the id and the codes are int; all are primitives, so a
     * value never set reads as 0, not null.
     */
    private long up;
    private int activityType;
    /**
     * activitySeq is stored as given; no sorting by it happens here, so any ordering by sequence
     * is the caller's job.
     */
    private int activitySeq;
    private int activityTag;
    private long createTime;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityBanner(String activityBanner) {
        this.activityBanner = activityBanner;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public void setUp(long up) {
        this.up = up;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setActivitySeq(int activitySeq) {
        this.activitySeq = activitySeq;
    }

    public void setActivityTag(int activityTag) {
        this.activityTag = activityTag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityBanner() {
        return activityBanner;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public long getUp() {
        return up;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getActivitySeq() {
        return activitySeq;
    }

    public int getActivityTag() {
        return activityTag;
    }

    public long getCreateTime() {
        return createTime;
    }
}
