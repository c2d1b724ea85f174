/*
 * Serializable record of a user's progress on one theme: ids, counters and an update time, plus
 * two untyped model fields; the setters and getters copy values in and out unchanged.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

public class UserThemeBean implements Serializable {

	private int themeId;
	
	private int progress;
	
	private int finish;
	
	private long updateTime;
	 
	private int finishNum;
	 
	/**
	 * Typed as Object, so whatever is stored comes back unchanged and callers must cast it;
	 * serializing the bean succeeds only if this value is Serializable or null.
	 */
	private Object themeModel;
	
	/**
	 * Also typed as Object, so it is returned exactly as stored and needs a cast to be used.
	 */
	private Object themePlanModelList; 
	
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

	public void setThemeModel(Object themeModel) {
		this.themeModel = themeModel;
	}

	public void setThemePlanModelList(Object themePlanModelList) {
		this.themePlanModelList = themePlanModelList;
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

	public Object getThemeModel() {
		return themeModel;
	}

	public Object getThemePlanModelList() {
		return themePlanModelList;
	}

}
