/*
 * One page of ThemeBean entries with the page number and total page count, the same shape as the
 * other paged result beans.
 */
package com.fenverex.apps.channel.model;

import java.util.ArrayList;

public class TrainBean {
    private int pageCount;
    private int page;
    private ArrayList<ThemeBean> list;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(ArrayList<ThemeBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<ThemeBean> getList() {
        return list;
    }
}
