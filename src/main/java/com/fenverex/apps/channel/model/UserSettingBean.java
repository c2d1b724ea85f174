/*
 * Serializable holder of a user id and two int settings, each read and written only through its
 * plain getter and setter, with 0 as the value of any field never set.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

public class UserSettingBean implements Serializable
{
    private long userId;
    private int train;
    private int wifi;

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setTrain(int train)
    {
        this.train = train;
    }

    public void setWifi(int wifi)
    {
        this.wifi = wifi;
    }

    public long getUserId()
    {
        return userId;
    }

    public int getTrain()
    {
        return train;
    }

    public int getWifi()
    {
        return wifi;
    }

}
