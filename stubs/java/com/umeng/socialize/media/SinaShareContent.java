// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.media;

/**
 * Content shared to Sina Weibo.
 */
public class SinaShareContent extends BaseShareContent {
}
