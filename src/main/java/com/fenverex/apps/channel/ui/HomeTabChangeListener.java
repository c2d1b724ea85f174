/*
 * Restyles HomeActivity's top bar and tab labels whenever the selected tab changes, by matching
 * the new tab id against activity.tabNames[0], [1] and [2]. Each branch logs a Umeng event, resets
 * exitPressCount and sets the top bar's visibility. Each also gives the chosen tab's label the
 * highlight color and the other two labels the normal color. An id that matches none of the three
 * names changes nothing.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.TabHost;

import com.fenverex.apps.channel.R;

class HomeTabChangeListener implements TabHost.OnTabChangeListener {

    final HomeActivity activity;

    HomeTabChangeListener(HomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTabChanged(String tabId) {

        // equals is called on the stored name, so a null tabId simply matches no branch.
        if (activity.tabNames[0].equals(tabId)) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "train_tab_click");
            activity.exitPressCount = 0;//切换了就将exitPressCount清零
            activity.rlTopBarContainer.setVisibility(View.VISIBLE);
            activity.ivDividerLine.setVisibility(View.VISIBLE);
            activity.tvTopbarContent.setVisibility(View.VISIBLE);
            activity.tvFeedback.setVisibility(View.VISIBLE);
            activity.tvTopbarContent.setText(activity.getResources().getString(R.string.fragment_train_top_bar_title_name));
            // The selected label gets the highlight color, and the next two lines reset the
            // others, so all three labels are set on each switch.
            activity.trainViewHolder.tvTrainTitleName.setTextColor(activity.getResources().getColor(R.color.layout_second_popup_dialog_top_title_name));
            activity.eventViewHolder.tvEventTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
            activity.personalViewHolder.tvPersonalTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
        } else if (activity.tabNames[1].equals(tabId)) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "event_tab_click");
            // This is reset in every branch, so any count built up before a switch starts again
            // from zero.
            activity.exitPressCount = 0;
            activity.rlTopBarContainer.setVisibility(View.VISIBLE);
            activity.ivDividerLine.setVisibility(View.VISIBLE);
            activity.tvTopbarContent.setVisibility(View.VISIBLE);
            activity.tvFeedback.setVisibility(View.GONE);//活动页面无反馈
            activity.tvTopbarContent.setText(activity.getResources().getString(R.string.fragment_event_top_bar_title_name));
            activity.eventViewHolder.tvEventTitleName.setTextColor(activity.getResources().getColor(R.color.layout_second_popup_dialog_top_title_name));
            activity.trainViewHolder.tvTrainTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
            activity.personalViewHolder.tvPersonalTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
        } else if (activity.tabNames[2].equals(tabId)) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "personal_tab_click");
            activity.exitPressCount = 0;
            // The third tab hides only the top bar container and the divider. tvTopbarContent and
            // tvFeedback keep their last state, and the first two branches set them again.
            activity.rlTopBarContainer.setVisibility(View.GONE);
            activity.ivDividerLine.setVisibility(View.GONE);
            activity.personalViewHolder.tvPersonalTitleName.setTextColor(activity.getResources().getColor(R.color.layout_second_popup_dialog_top_title_name));
            activity.trainViewHolder.tvTrainTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
            activity.eventViewHolder.tvEventTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_edit_user_info_text_color));
        }
    }
}
