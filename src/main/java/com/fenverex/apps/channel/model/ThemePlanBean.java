/*
 * Serializable description of one training plan within a theme. It holds ids and ordering, name,
 * background and description, a video with its address, type, size and file name, status, an
 * action count, time, coach name and picture, creation time, a comment count, calories, an action
 * list and a list of participant avatars. It only stores values. ThemeResultBean keeps a list of
 * these, and TrainActionBean items also carry a planId field.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemePlanBean implements Serializable {
    private int planId;
    /**
     * themeId links the plan to the ThemeBean with the same id; nothing here checks that the two
     * ids match.
     */
    private int themeId;
    private int planPeople;
    private int planSeq;
    private String planName;
    private String planBg;
    private String planDesc;
    private String videoUrl;
    /**
     * planFileName is set and read on its own; no file name is derived from videoUrl.
     */
    private String planFileName;
    private int planStatus;
    private int videoType;
    /**
     * videoSize is a long, so values above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long videoSize;
    /**
     * planActionNum is stored apart from planActionModelList and can differ from its size; e.g. a
     * count of 8 with a 6-item list stays 8.
     */
    private int planActionNum;
    private int time;
    private String coachName;
    private String coachHeadImage;
    private long createTime;
    /**
     * commentCount is typed Object, so check its runtime type before using it as a number: a
     * Number can be read with intValue(), while null or a String cannot. Serialization of the bean
     * fails if it holds a non-Serializable object.
     */
    private Object commentCount;
    private int planCalorie;
    /**
     * ArrayList is Serializable, so the bean serializes as long as its elements do;
     * TrainActionBean implements Serializable, and writing fails if an avatar element does not.
     */
    private ArrayList<TrainActionBean> planActionModelList;
    private ArrayList<TrainDetailAvatarBean> userSimpleInfoModelList;

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setPlanPeople(int planPeople) {
        this.planPeople = planPeople;
    }

    public void setPlanSeq(int planSeq) {
        this.planSeq = planSeq;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanBg(String planBg) {
        this.planBg = planBg;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setPlanActionNum(int planActionNum) {
        this.planActionNum = planActionNum;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachHeadImage(String coachHeadImage) {
        this.coachHeadImage = coachHeadImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPlanCalorie(int planCalorie) {
        this.planCalorie = planCalorie;
    }

    public void setCommentCount(Object commentCount) {
        this.commentCount = commentCount;
    }

    public void setPlanActionModelList(ArrayList<TrainActionBean> planActionModelList) {
        this.planActionModelList = planActionModelList;
    }

    public void setUserSimpleInfoModelList(ArrayList<TrainDetailAvatarBean> userSimpleInfoModelList) {
        this.userSimpleInfoModelList = userSimpleInfoModelList;
    }

    public int getPlanId() {
        return planId;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getPlanPeople() {
        return planPeople;
    }

    public int getPlanSeq() {
        return planSeq;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanBg() {
        return planBg;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPlanFileName() {
        return planFileName;
    }

    public void setPlanFileName(String planFileName) {
        this.planFileName = planFileName;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getPlanActionNum() {
        return planActionNum;
    }

    public int getTime() {
        return time;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachHeadImage() {
        return coachHeadImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getCommentCount() {
        return commentCount;
    }

    public int getPlanCalorie() {
        return planCalorie;
    }

    public ArrayList<TrainActionBean> getPlanActionModelList() {
        return planActionModelList;
    }

    public ArrayList<TrainDetailAvatarBean> getUserSimpleInfoModelList() {
        return userSimpleInfoModelList;
    }

    public long getVideoSize() {
        return videoSize;
    }
}
