/*
 * Handles the theme detail response for ThemeListDetailActivity. It hides the progress wheel,
 * parses the JSON into a ResultBean<ThemeResultBean> and stores the result on the activity. It
 * then sets the banner text and the start button before calling updateThemeView with the refresh
 * flag it was built with. A failure result either sends the user to login and broadcasts a close
 * event for the expired-token code, or toasts the server message. Parse errors are only printed.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.ThemeResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 主题详情监听
 */
class ThemeDetailResponseListener implements Response.Listener<JSONObject> {
    private final ThemeListDetailActivity activity;
    /**
     * Passed through unchanged to updateThemeView once the result has been applied.
     */
    private final boolean refresh;

    public ThemeDetailResponseListener(ThemeListDetailActivity themeListDetailActivity, boolean refresh) {
        this.activity = themeListDetailActivity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject json) {
        // The wheel is hidden before parsing, so it goes away on every success callback, including
        // failure results and parse errors.
        activity.progressWheel.setVisibility(View.GONE);
        LogUtil.d("ThemeListDetailActivity:---->json", json.toString());
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<ThemeResultBean> resultBean = objectMapper.readValue(json.toString(), new ThemeDetailTypeReference(this));
            if (resultBean.isSuccess()) {
                // The activity's themeResult is set first because the lines below and the later
                // view update read it back from the activity.
                activity.themeResult = resultBean.getResult();
                //更新Top文字
                activity.tvTopBannerContent.setText(activity.themeResult.getThemeModel().getThemeDesc());
                // 完成的主题 -> 重新开始训练
                if (activity.themeResult.getFinish() == 1) {
                    //底部开始按钮设置
                    activity.llStartTitleContainer.setBackgroundResource(R.color.activity_train_list_view_start_background_color);
                    activity.tvStartTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_background_color));
                    activity.tvStartTitleName.setText("重新开始训练");
                } else if (activity.themeResult.getFinish() == 0) { //未完成的主题 -> 开始训练
                    // getProgress() indexes the plan list: progress 2 selects the third plan and
                    // labels the button 开始第3天训练; the file check looks for that plan's file name in
                    // the video directory.
                    if (FileUtil.existsInVideoDirectory(activity.themeResult.getThemePlanModelList().get(activity.themeResult.getProgress()).getPlanFileName())) {
                        activity.llStartTitleContainer.setBackgroundResource(R.color.activity_train_list_view_start_background_color);
                        activity.tvStartTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_background_color));
                        activity.tvStartTitleName.setText("开始第" + (activity.themeResult.getProgress() + 1) + "天训练");
                    } else {
                        activity.llStartTitleContainer.setBackgroundResource(R.color.activity_train_list_view_start_background_color);
                        activity.tvStartTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_background_color));
                        activity.tvStartTitleName.setText("开始第" + (activity.themeResult.getProgress() + 1) + "天训练");
                    }
                }
                activity.updateThemeView(refresh);
            } else {
                // For the expired-token code, the login screen is opened first, then
                // close_self_by_token_overdue is posted on the default EventBus for its
                // subscribers.
                if (resultBean.getCode() == 101001106) { //token失效
                    CommonUtils.startLoginActivity(activity);
                    EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
                } else {
                    CommonUtils.showShortToast(activity, resultBean.getMessage());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
