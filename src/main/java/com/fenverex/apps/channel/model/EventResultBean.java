/*
 * Page wrapper for EventBean lists with the page number and total page count. getList returns the
 * stored list itself, so changes made through it are seen by every holder of this bean.
 */
package com.fenverex.apps.channel.model;

import java.util.ArrayList;

public class EventResultBean {
    private int pageCount;
    private int page;
    private ArrayList<EventBean> list;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(ArrayList<EventBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<EventBean> getList() {
        return list;
    }
}
