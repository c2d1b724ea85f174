// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.sso;

import android.content.Context;

/**
 * Sina Weibo handler.
 */
public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
    }

    public SinaSsoHandler(Context context) {
    }
}
