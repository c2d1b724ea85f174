/*
 * A single comment entry: ids for the comment, its author, its plan and an optional addressee,
 * plus the text and both a numeric and a text creation time. Only plain fields and accessors, no
 * logic.
 */
package com.fenverex.apps.channel.model;

public class CommentListItemBean {
    private int commentId;
    /**
     * userId and toUserId are boxed Long and can be null; assigning a null one to a primitive long
     * throws NullPointerException.
     */
    private Long userId;
    private int planId;
    private String content;
    private Long toUserId;
    /**
     * createTime is the raw numeric time and beforeCreateTime holds text ready for display;
     * neither is derived from the other here.
     */
    private long createTime;
    private String beforeCreateTime;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setBeforeCreateTime(String beforeCreateTime) {
        this.beforeCreateTime = beforeCreateTime;
    }

    public int getCommentId() {
        return commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getContent() {
        return content;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getBeforeCreateTime() {
        return beforeCreateTime;
    }
}
