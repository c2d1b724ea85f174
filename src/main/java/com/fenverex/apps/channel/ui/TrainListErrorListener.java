package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * 训练列表
 */
class TrainListErrorListener implements Response.ErrorListener {

    private final TrainFragment fragment;
    private final boolean isShowWheel;

    public TrainListErrorListener(TrainFragment trainFragment, boolean isShowWheel) {
        this.fragment = trainFragment;
        this.isShowWheel = isShowWheel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Mirrors the success path: the wheel is hidden only if it was shown, but the failure
        // toast shows every time.
        if (isShowWheel) {
            fragment.progressWheel.setVisibility(View.GONE);
        }
        CommonUtils.showShortToast(fragment.getActivity(), "加载列表失败,请重新加载");
    }
}
