// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Content shared to a WeChat chat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
