/*
 * Handles one page of the notice list returned by the server. The two flags record why the request
 * was made. Both false is a first load, which hides the progress wheel. isLoadMore alone closes
 * the load-more footer and calls showNotices, and every other case goes through refreshNotices. A
 * successful result replaces the activity's result and page, and result code 101001106 starts the
 * login screen and posts close_self_by_token_overdue.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.NoticeResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class NoticeListResponseListener implements Response.Listener<JSONObject> {

    final NoticeActivity activity;
    final boolean isRefresh;
    final boolean isLoadMore;

    NoticeListResponseListener(NoticeActivity activity, boolean isRefresh, boolean isLoadMore) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // For a first load the wheel is hidden before parsing, so it goes away even if readValue
        // throws.
        if (!isRefresh && !isLoadMore) {
            activity.mProgressWheel.setVisibility(View.GONE);
        }

        try {
            LogUtil.e("NoticeActivity--->",response.toString());
            ResultBean<NoticeResultBean> resultBean = objectMapper.readValue(response.toString(), new NoticeListResultType(this));
            if (resultBean != null && resultBean.isSuccess()) {
                activity.result = resultBean.getResult();
                // The page is taken from the server result, so the load-more listener compares the
                // server's page with pageCount rather than a local counter.
                activity.page = activity.result.getPage();
                if (!isRefresh && isLoadMore) {
                    activity.lvNotice.onLoadMoreComplete();
                    activity.showNotices();
                } else {
                    activity.refreshNotices();
                }
            } else if (resultBean != null && resultBean.getCode() == 101001106) {
                CommonUtils.startLoginActivity(activity);
                EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
