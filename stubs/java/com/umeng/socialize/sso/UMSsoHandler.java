// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * A platform's sign-in and share handler. The stand-in signs in without the platform's app, so
 * adding a handler and passing it a result change nothing.
 */
public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
