package com.fenverex.apps.channel.model;

/**
 * A user who trained a plan. The server sends the same model as UserSimpleInfoBean.
 */
public class TrainDetailAvatarBean extends UserSimpleInfoBean {
}
