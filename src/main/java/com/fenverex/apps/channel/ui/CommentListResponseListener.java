/*
 * Handles a comment list reply for CommentActivity by parsing the JSON into
 * ResultBean<CommentBean>. It stores the result and its page on the activity, then either replaces
 * or appends the shown comments. The two flags, fixed at construction, choose the mode: neither
 * set means a first load, isRefresh means a pull refresh, and isLoadMore means the next page.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.model.CommentBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class CommentListResponseListener implements Listener<JSONObject> {
	final CommentActivity activity;
	final boolean isRefresh;
	final boolean isLoadMore;

	CommentListResponseListener(CommentActivity target, boolean isRefresh, boolean isLoadMore) {
		this.activity = target;
		this.isRefresh = isRefresh;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onResponse(JSONObject response) {
		LogUtil.d(CommentActivity.class.getSimpleName() + ":---->json", response.toString());
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Only a first load hides the progress wheel here; refresh and load-more runs leave it as
		// it is.
		if (!isRefresh && !isLoadMore) {
			activity.mProgressWheel.setVisibility(View.GONE);
		}
		// A parse failure ends the load as failed, and the wheel stays hidden.
		try {
			ResultBean<CommentBean> commentHolder = objectMapper.readValue(response.toString(),
					new CommentListResultType(this));
			if (commentHolder.isSuccess()) {
				activity.commentBean = commentHolder.getResult();
				activity.page = activity.commentBean.getListModel().getPage();
				// A refresh and a first load both redraw the whole list. Only load-more with
				// isRefresh false ends the footer and then appends.
				if (isRefresh || !isLoadMore) {
					activity.refreshComments();
				} else {
					activity.lvCommentList.onLoadMoreComplete();
					activity.appendComments();
				}
			} else {
				// A reply marked unsuccessful ends the load as failed and shows the server's own
				// message.
				activity.loadFailed();
				CommonUtils.showShortToast(activity, commentHolder.getMessage());
			}
		} catch (IOException e) {
			activity.loadFailed();
			CommonUtils.showShortToast(activity, "加载列表失败,请重新加载");
			e.printStackTrace();
		}
	}
}
