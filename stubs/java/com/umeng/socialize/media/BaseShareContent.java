// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.media;

/**
 * Text, title, image and link shared to one platform. The stand-in posts nowhere, so it keeps none
 * of them.
 */
public abstract class BaseShareContent implements UMediaObject {

    public void setShareContent(String text) {
    }

    public void setTitle(String title) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setTargetUrl(String url) {
    }
}
