// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * QQ sign-in handler.
 */
public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
