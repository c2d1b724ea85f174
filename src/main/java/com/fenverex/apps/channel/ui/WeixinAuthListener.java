/*
 * Receives the Weixin authorization outcome from the Umeng social SDK for LoginActivity, showing a
 * toast at each stage. Completion ignores the returned bundle and asks for the Weixin profile
 * through a WeixinDataListener. That listener supplies the openid and the other login parameters.
 */
package com.fenverex.apps.channel.ui;

import android.os.Bundle;

import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Auth Listener 实现类
 *
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {


    final LoginActivity activity;

    WeixinAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        CommonUtils.showShortToast(activity, "授权开始");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // Unlike the Weibo flow, no bundle check is made here; the profile callback decides
        // whether registration goes ahead.
        CommonUtils.showShortToast(activity, "授权完成");
        // 获取平台用户信息
        activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeixinDataListener(this));
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        CommonUtils.showShortToast(activity, "授权错误");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        CommonUtils.showShortToast(activity, "授权取消");
    }
}
