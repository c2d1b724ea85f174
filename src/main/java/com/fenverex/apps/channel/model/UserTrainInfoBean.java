/*
 * Plain holder of one user's profile and training totals, filled and read only through
 * field-by-field setters and getters.
 */
package com.fenverex.apps.channel.model;

/**
 * Unlike TrainDetailBean, UserSettingBean and UserThemeBean, it does not implement Serializable,
 * so it cannot be passed through an Intent's Serializable extra as they can.
 */
public class UserTrainInfoBean
{
    private long userId;
    private String headImage;
    private String nickname;
    private int sex;
    private int trainNum;
    /**
     * Whole seconds are held in an int, so the total tops out at 2,147,483,647 seconds, about 68
     * years.
     */
    private int trainSeconds;
    private int continueTrainDay;

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setHeadImage(String headImage)
    {
        this.headImage = headImage;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setTrainNum(int trainNum)
    {
        this.trainNum = trainNum;
    }

    public void setTrainSeconds(int trainSeconds)
    {
        this.trainSeconds = trainSeconds;
    }

    public void setContinueTrainDay(int continueTrainDay)
    {
        this.continueTrainDay = continueTrainDay;
    }

    public long getUserId()
    {
        return userId;
    }

    public String getHeadImage()
    {
        return headImage;
    }

    public String getNickname()
    {
        return nickname;
    }

    public int getSex()
    {
        return sex;
    }

    public int getTrainNum()
    {
        return trainNum;
    }

    public int getTrainSeconds()
    {
        return trainSeconds;
    }

    public int getContinueTrainDay()
    {
        return continueTrainDay;
    }

}
