/*
 * Serializable result for one theme: its id, progress and finish values, an update time, a finish
 * count, the ThemeBean itself and its list of ThemePlanBean entries. Accessors only; progress and
 * finish are stored as given, not computed from the plan list.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeResultBean implements Serializable{
    private int themeId;
    private int progress;
    /**
     * finish and finishNum are separate ints; nothing here keeps them consistent with each other
     * or with progress.
     */
    private int finish;
    private long updateTime;
    private int finishNum;
    private ThemeBean themeModel;

    public ArrayList<ThemePlanBean> getThemePlanModelList() {
        return themePlanModelList;
    }

    public void setThemePlanModelList(ArrayList<ThemePlanBean> themePlanModelList) {
        this.themePlanModelList = themePlanModelList;
    }

    /**
     * Declared after its accessors; field position has no effect in Java, and default
     * serialization matches fields by name.
     */
    private ArrayList<ThemePlanBean> themePlanModelList;

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setThemeModel(ThemeBean themeModel) {
        this.themeModel = themeModel;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getProgress() {
        return progress;
    }

    public int getFinish() {
        return finish;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public ThemeBean getThemeModel() {
        return themeModel;
    }

}
