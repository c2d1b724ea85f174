// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat handler, for chats or, after setToCircle(true), for Moments.
 */
public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }

    /**
     * The stand-in shows no toast.
     */
    public void showCompressToast(boolean show) {
    }
}
