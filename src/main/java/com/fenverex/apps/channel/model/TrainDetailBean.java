/*
 * Holds one plan's detail as plain fields: identifiers, texts, a video address, counts and two
 * timestamps, plus a list of TrainActionBean entries and a list of TrainDetailAvatarBean entries.
 * Each setter stores its argument and each getter returns the stored value, with no checks or
 * conversion. Values therefore fill in field by field, and any field never set reads as 0 or null.
 * It implements Serializable, so it can travel as a Serializable extra in an Intent or Bundle.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainDetailBean implements Serializable {

	private int planId;
	
	private int themeId;
		
	private int planPeople;

	private int planSeq;

	private String planName;

	private String planBg;
		
	private String planDesc;
	
	private String videoUrl;

	private int planStatus;

	private int videoType;

	private int planActionNum;

	private long time;

	private String coachName;

	private String coachHeadImage;

	private long createTime;

	private int commentCount;
	
	/**
	 * Declared as ArrayList, a Serializable type, so serializing the bean also serializes every
	 * element; that works only if TrainActionBean is Serializable too.
	 */
	private ArrayList<TrainActionBean> planActionModelList;
	
	/**
	 * The same rule as the action list applies: each TrainDetailAvatarBean element is serialized
	 * along with the bean.
	 */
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

	public void setTime(long time) {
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

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setPlanActionModelList(
			ArrayList<TrainActionBean> planActionModelList) {
		// Stores the caller's list object itself rather than a copy, so later changes to that list
		// show through getPlanActionModelList, and changes made through the getter show in the
		// caller's list.
		this.planActionModelList = planActionModelList;
	}

	public void setUserSimpleInfoModelList(
			ArrayList<TrainDetailAvatarBean> userSimpleInfoModelList) {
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

	public int getPlanStatus() {
		return planStatus;
	}

	public int getVideoType() {
		return videoType;
	}

	public int getPlanActionNum() {
		return planActionNum;
	}

	public long getTime() {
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

	public int getCommentCount() {
		return commentCount;
	}

	public ArrayList<TrainActionBean> getPlanActionModelList() {
		return planActionModelList;
	}

	public ArrayList<TrainDetailAvatarBean> getUserSimpleInfoModelList() {
		// Returns the stored list itself, so it is null until setUserSimpleInfoModelList has been
		// called.
		return userSimpleInfoModelList;
	}
	
	
}
