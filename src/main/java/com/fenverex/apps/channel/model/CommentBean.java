/*
 * Pairs one page of comments with a map from user id to short user info, so each comment's author
 * can be looked up by the comment's user id.
 */
package com.fenverex.apps.channel.model;

import java.util.HashMap;

public class CommentBean {
    private CommentListBean listModel;
    /**
     * Keys are Long, matching CommentListItemBean.getUserId. A lookup with an int boxes to Integer
     * and finds nothing, so pass a Long.
     */
    private HashMap<Long,UserSimpleInfoBean> userSimpleInfoModelMap;

    public void setListModel(CommentListBean listModel) {
        this.listModel = listModel;
    }

    public void setUserSimpleInfoModelMap(HashMap<Long, UserSimpleInfoBean> userSimpleInfoModelMap) {
        this.userSimpleInfoModelMap = userSimpleInfoModelMap;
    }

    public CommentListBean getListModel() {
        return listModel;
    }

    public HashMap<Long, UserSimpleInfoBean> getUserSimpleInfoModelMap() {
        return userSimpleInfoModelMap;
    }
}
