/*
 * Binds NoticeActivity's five view fields by resource id and wires the back control; reset then
 * nulls those five fields. Each field lookup goes through findRequiredView, so a missing id fails
 * with its description string, and castView checks the view against the field's declared type.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.widget.LoadMoreListView;
import com.fenverex.apps.channel.widget.ProgressWheel;

public class NoticeActivity$$ViewInjector<T extends NoticeActivity> implements ButterKnife.Injector<T> { 

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.noticeSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.activity_notice_swipe_refresh_layout, "field 'noticeSwipeRefreshLayout'"), R.id.activity_notice_swipe_refresh_layout, "field 'noticeSwipeRefreshLayout'");
		target.lvNotice = finder.castView(finder.findRequiredView(source, R.id.activity_notice_list_view_container, "field 'lvNotice'"), R.id.activity_notice_list_view_container, "field 'lvNotice'");
		target.mProgressWheel = finder.castView(finder.findRequiredView(source, R.id.activity_notice_view_progress_wheel, "field 'mProgressWheel'"), R.id.activity_notice_view_progress_wheel, "field 'mProgressWheel'");
		target.rlNotDataContainer = finder.castView(finder.findRequiredView(source, R.id.activity_notice_list_view_rl_not_data_notice_container, "field 'rlNotDataContainer'"), R.id.activity_notice_list_view_rl_not_data_notice_container, "field 'rlNotDataContainer'");
		target.tvTopbarTitleName = finder.castView(finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'"), R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
		// The back container has no field. It is looked up only to attach NoticeBackClickListener,
		// which carries this injector and the target.
		view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
		view.setOnClickListener(
			new NoticeBackClickListener(NoticeActivity$$ViewInjector.this, target)
		);
    }

    /**
     * The click listener set in inject stays on the view; only the field references are dropped.
     */
    public void reset(T target) {
		target.noticeSwipeRefreshLayout = null;
		target.lvNotice = null;
		target.mProgressWheel = null;
		target.rlNotDataContainer = null;
		target.tvTopbarTitleName = null;
    }
}
