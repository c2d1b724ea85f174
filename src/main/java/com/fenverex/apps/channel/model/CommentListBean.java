/*
 * One page of comment items with the current page number and the total page count, carried inside
 * CommentBean; comparing page with pageCount shows whether more pages remain.
 */
package com.fenverex.apps.channel.model;

import java.util.ArrayList;

public class CommentListBean {
    private int pageCount;
    private int page;
    private ArrayList<CommentListItemBean> list;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(ArrayList<CommentListItemBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<CommentListItemBean> getList() {
        return list;
    }
}
