/*
 * Serializable step within a plan: id, sequence, the owning plan id, name and description, and
 * durations for the step, jumping, readiness and rest. ThemePlanBean holds these in its action
 * list, which a Serializable plan needs.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

public class TrainActionBean implements Serializable {
    private int actionId;
    /**
     * actionSeq is kept as given; the list is not sorted by it here.
     */
    private int actionSeq;
    private int planId;
    private String actionName;
    private String actionDesc;
    /**
     * time, jumpTime and readyTime are long while restTime is int. In a mixed sum such as time 30
     * plus restTime 10, Java widens restTime to long, giving the long value 40.
     */
    private long time;
    private long jumpTime;
    private long readyTime;
    private int restTime;

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActionSeq(int actionSeq) {
        this.actionSeq = actionSeq;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setJumpTime(long jumpTime) {
        this.jumpTime = jumpTime;
    }

    public void setReadyTime(long readyTime) {
        this.readyTime = readyTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getActionId() {
        return actionId;
    }

    public int getActionSeq() {
        return actionSeq;
    }

    public int getPlanId() {
        return planId;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public long getTime() {
        return time;
    }

    public long getJumpTime() {
        return jumpTime;
    }

    public long getReadyTime() {
        return readyTime;
    }

    public int getRestTime() {
        return restTime;
    }
}
