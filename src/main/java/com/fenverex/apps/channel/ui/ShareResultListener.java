/*
 * Receives the outcome of a social share from VideoPlayActivity. Status 200 shows the success
 * toast and records the share with a numeric platform code. Any other status closes the activity.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final VideoPlayActivity activity;

	ShareResultListener(VideoPlayActivity target) {
		activity = target;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity socialEntity) {
		if (stCode == 200) {
			CommonUtils.showShortToast(activity, activity.getResources().getString(
					R.string.share_success_show_toast_text));
			// QZONE maps to 1, both WEIXIN and WEIXIN_CIRCLE map to 2, SINA maps to 3, and any
			// other platform keeps 0.
			int platformCode = 0;
			if (SHARE_MEDIA.QZONE.equals(platform)) {
				platformCode = 1;
			} else if (SHARE_MEDIA.WEIXIN.equals(platform) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
				platformCode = 2;
			} else if (SHARE_MEDIA.SINA.equals(platform)) {
				platformCode = 3;
			}
			activity.recordShare(platformCode);
		} else {
			activity.finish();
		}
	}
}
