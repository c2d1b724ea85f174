// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.media;

/**
 * Content shared to Qzone.
 */
public class QZoneShareContent extends BaseShareContent {
}
