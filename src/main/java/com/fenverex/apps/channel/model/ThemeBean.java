/*
 * Serializable description of one training theme: id, name, title, description, background, an int
 * plan value, a people string, sequence and tag codes, a creation time and a nested UserThemeBean.
 * TrainBean pages list it and ThemeResultBean nests it. Accessors only.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

/**
 * 主题对象
 */
public class ThemeBean implements Serializable {
    private int themeId;
    private String themeName;
    private String themeTitle;
    private String themeDesc;
    private String themeBg;
    private int themePlan;
    /**
     * themePeople is held as a String, not a number, so arithmetic on it needs parsing by the
     * caller.
     */
    private String themePeople;
    private int themeSeq;
    private int themeTag;
    private long createTime;
    /**
     * Held by reference. Serializing a ThemeBean also serializes this object, so writing fails
     * with NotSerializableException if it is set to an object that is not Serializable.
     */
    private UserThemeBean userThemeModel;

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public void setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
    }

    public void setThemeBg(String themeBg) {
        this.themeBg = themeBg;
    }

    public void setThemePlan(int themePlan) {
        this.themePlan = themePlan;
    }

    public void setThemePeople(String themePeople) {
        this.themePeople = themePeople;
    }

    public void setThemeSeq(int themeSeq) {
        this.themeSeq = themeSeq;
    }

    public void setThemeTag(int themeTag) {
        this.themeTag = themeTag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserThemeModel(UserThemeBean userThemeModel) {
        this.userThemeModel = userThemeModel;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public String getThemeDesc() {
        return themeDesc;
    }

    public String getThemeBg() {
        return themeBg;
    }

    public int getThemePlan() {
        return themePlan;
    }

    public String getThemePeople() {
        return themePeople;
    }

    public int getThemeSeq() {
        return themeSeq;
    }

    public int getThemeTag() {
        return themeTag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserThemeBean getUserThemeModel() {
        return userThemeModel;
    }
}
