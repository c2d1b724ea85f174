/*
 * Reads the Weixin profile fetched after authorization and copies headimgurl, nickname, sex and
 * openid into the static LoginActivity.thirdLoginParams as headImage, nickname, sex and openid,
 * then calls requestRegister. It goes on only for status 200 with a non-null map; otherwise the
 * status is just logged.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinDataListener implements SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;

    WeixinDataListener(WeixinAuthListener authListener) {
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
                if ("headimgurl".equals(key)) {
                    LoginActivity.thirdLoginParams.put("headImage", info.get(key).toString());
                } else if ("nickname".equals(key)) {
                    LoginActivity.thirdLoginParams.put("nickname", info.get(key).toString());
                } else if ("sex".equals(key)) {
                    // Sex arrives as a code: "1" is stored as 0 and "0" as 1. Any other value
                    // leaves an earlier sex entry in place.
                    if ("1".equals(info.get(key).toString())) {
                        LoginActivity.thirdLoginParams.put("sex", "0");
                    } else if ("0".equals(info.get(key).toString())) {
                        LoginActivity.thirdLoginParams.put("sex", "1");
                    }
                } else if ("openid".equals(key)) {
                    LoginActivity.thirdLoginParams.put("openid", info.get(key).toString());
                }
                // Every key, copied or not, is appended as a key=value line to the log dump.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            LogUtil.e("WeiXin---->>>Data: ", sb.toString());
            // Registration starts only after the whole map has been copied, so it sees every field
            // this reply provided.
            authListener.activity.requestRegister();
        } else {
            LogUtil.e("TestData", "发生错误：" + status);
        }
    }
}
