/*
 * Share outcome listener for WebViewActivity that shows the success toast only when the status is
 * 200. onStart and every other status do nothing, and the page stays open either way.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WebViewShareResultListener implements SocializeListeners.SnsPostListener {
	final WebViewActivity activity;

	WebViewShareResultListener(WebViewActivity target) {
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
		}
	}
}
