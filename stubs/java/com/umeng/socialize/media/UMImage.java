// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share.
 */
public class UMImage implements UMediaObject {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
