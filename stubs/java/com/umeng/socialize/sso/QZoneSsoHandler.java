// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Qzone share handler.
 */
public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
