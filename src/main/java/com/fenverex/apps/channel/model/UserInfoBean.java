/*
 * Holds the logged-in user's profile, settings and session values as plain fields with getters and
 * setters. Being Serializable, the whole object can be stored or passed in one piece.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it. password is set locally to the md5 the user typed;
 * tokenId is sent back as "token" and u goes with share reports. birthday is in epoch ms, or null.
 */
public class UserInfoBean implements Serializable {
    private String account;
    private String password;
    private String nickname;
    private String headImage;
    /**
     * A plain int, so an unset sex reads as 0.
     */
    private int sex;
    /**
     * A boxed Long rather than a long, so a missing birthday stays null instead of reading as 0,
     * the epoch start. Callers must null-check it before unboxing.
     */
    private Long birthday;
    /**
     * Height and weight are Strings, so any unit or number format passes through unchanged, and
     * callers parse them if they need numbers.
     */
    private String height;
    private String weight;
    /**
     * A nested settings object. It has no initializer, so getUserSettingModel returns null until
     * it is set.
     */
    private UserSettingBean userSettingModel;
    private String tokenId;
    private String u;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setUserSettingModel(UserSettingBean userSettingModel) {
        this.userSettingModel = userSettingModel;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getSex() {
        return sex;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public UserSettingBean getUserSettingModel() {
        return userSettingModel;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getU() {
        return u;
    }
}
