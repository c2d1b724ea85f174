// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.media;

/**
 * Something that can be shared: an image or a platform's share content.
 */
public interface UMediaObject {
}
