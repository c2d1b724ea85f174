/*
 * Reads the Weibo profile fetched after authorization and copies avatar, nickname, sex and uid
 * into the static LoginActivity.thirdLoginParams, then calls requestRegister on the login screen.
 * It goes on only for status 200 with a non-null map; otherwise it just logs the status.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeiboDataListener implements SocializeListeners.UMDataListener {

    final WeiboAuthListener authListener;

    WeiboDataListener(WeiboAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        CommonUtils.showShortToast(authListener.activity, "获取平台数据开始...");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                if ("profile_image_url".equals(key)) {
                    LoginActivity.thirdLoginParams.put("headImage", info.get(key).toString());
                } else if ("screen_name".equals(key)) {
                    LoginActivity.thirdLoginParams.put("nickname", info.get(key).toString());
                } else if ("gender".equals(key)) {
                    // Gender arrives as a code: "1" is stored as sex 0 and "0" as sex 1. Any other
                    // value leaves an earlier sex entry unchanged.
                    if ("1".equals(info.get(key).toString())) {
                        LoginActivity.thirdLoginParams.put("sex", "0");
                    } else if ("0".equals(info.get(key).toString())) {
                        LoginActivity.thirdLoginParams.put("sex", "1");
                    }
                } else if ("uid".equals(key)) {
                    // The Weibo uid fills the openid parameter, the same entry the QQ flow fills
                    // from its auth bundle.
                    LoginActivity.thirdLoginParams.put("openid", info.get(key).toString());
                }
                // All keys are logged as key=value lines, whether or not they were copied.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            LogUtil.e("Weibo----->>>>TestData: ", sb.toString());
            authListener.activity.requestRegister();
        } else {
            LogUtil.e("TestData", "发生错误：" + status);
        }
    }
}
