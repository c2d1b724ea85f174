/*
 * Receives share results and, on code 200, shows a success toast and reports the platform to
 * TrainDetailActivity.reportShare as an integer.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class TrainShareListener implements SocializeListeners.SnsPostListener {

    private final TrainDetailActivity activity;

    public TrainShareListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.SocializeEntity entity) {
        // Any other code shows nothing and reports nothing.
        if (eCode == 200) { // 分享成功
            CommonUtils.showShortToast(activity, activity.getResources().getString(R.string.share_success_show_toast_text));
            // QZONE maps to 1, WEIXIN and WEIXIN_CIRCLE both map to 2, SINA maps to 3, and any
            // other platform stays 0; for example, a WEIXIN_CIRCLE share calls reportShare(2).
            int platformType = 0;
            if (SHARE_MEDIA.QZONE.equals(platform)) { // QQ空间
                platformType = 1;
            } else if (SHARE_MEDIA.WEIXIN.equals(platform) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {  // 微信好友 || 朋友圈
                platformType = 2;
            } else if (SHARE_MEDIA.SINA.equals(platform)) { // 新浪微博
                platformType = 3;
            }
            activity.reportShare(platformType);
        }
    }
}
