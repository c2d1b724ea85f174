/*
 * Holds only a nickname and an avatar image reference for another user. TrainDetailAvatarBean
 * extends it, so both share these fields.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

/**
 * Name and avatar of another user, e.g. a comment author.
 */
public class UserSimpleInfoBean implements Serializable {
    private String nickname;
    private String headImage;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImage() {
        return headImage;
    }
}
