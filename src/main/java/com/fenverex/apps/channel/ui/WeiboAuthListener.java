/*
 * Receives the Weibo authorization outcome from the Umeng social SDK for LoginActivity, and only
 * onComplete acts. A bundle carrying a non-empty uid toasts success and asks for the Sina profile
 * through a WeiboDataListener. A null bundle or an empty uid toasts failure, while start, error
 * and cancel do nothing.
 */
package com.fenverex.apps.channel.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Auth Listener 实现类
 *
 */
class WeiboAuthListener  implements SocializeListeners.UMAuthListener {

    final LoginActivity activity;

    WeiboAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // The uid check only guards the profile request; the uid that gets stored is taken later
        // from the profile data, not from this bundle.
        if (bundle!=null && !TextUtils.isEmpty(bundle.getString("uid"))) {
            CommonUtils.showShortToast(activity, "授权成功.");
            //获取相关授权信息
            activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.SINA, new WeiboDataListener(this));
        } else {
            CommonUtils.showShortToast(activity, "授权失败");
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
