/*
 * One page of DynamicBean items with the page number and the total page count; the comment, event,
 * notice and train result beans use the same page, pageCount and list shape.
 */
package com.fenverex.apps.channel.model;

import java.util.ArrayList;

public class DynamicResultBean {
    private int pageCount;
    private int page;
    private ArrayList<DynamicBean> list;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(ArrayList<DynamicBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<DynamicBean> getList() {
        return list;
    }
}
