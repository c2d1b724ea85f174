// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.bean;

/**
 * The social platforms the app signs in with or shares to.
 */
public enum SHARE_MEDIA {
    SINA, QZONE, QQ, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
