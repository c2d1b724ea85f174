/*
 * Receives the QQ authorization outcome from the Umeng social SDK for LoginActivity, showing a
 * toast at each stage. On completion it puts the openid from the returned bundle into the static
 * LoginActivity.thirdLoginParams. It then asks a QqDataListener to fetch the QQ profile, and that
 * listener goes on to call requestRegister.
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
class QqAuthListener implements SocializeListeners.UMAuthListener {

    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        CommonUtils.showShortToast(activity, "授权开始");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        CommonUtils.showShortToast(activity, "授权完成");
        // 获取openId
        String openId = bundle.getString("openid");
        // QqDataListener never sets openid, so this is the only place the QQ flow fills it.
        LoginActivity.thirdLoginParams.put("openid", openId);
        //获取相关授权信息
        activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ, new QqDataListener(this));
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
