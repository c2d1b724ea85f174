/*
 * Shows notices 20 at a time, fetched by POST with the stored token and the current page number.
 * loadNotices sends the request and passes its refresh and loadMore flags to the response
 * listener. showNotices appends to the shared notices list that the adapter displays, and
 * refreshNotices replaces it. Both read the result field, which must be set before either is
 * called. loadFailed rolls page back to the page the last result reported. The activity also
 * listens on EventBus and closes itself on a token-expiry message.
 */
package com.fenverex.apps.channel.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.NoticeAdapter;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.NoticeBean;
import com.fenverex.apps.channel.model.NoticeResultBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.LoadMoreListView;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>我的消息，通知列表</p> <br>
 * 1. 显示我的通知列表<br>
 * 2. 下拉刷新，上拉加载更多<br>
 */

public class NoticeActivity extends BaseActivity { // 通知Activity
    @InjectView(R.id.activity_notice_swipe_refresh_layout)
    SwipeRefreshLayout noticeSwipeRefreshLayout; // 下拉刷新
    @InjectView(R.id.activity_notice_list_view_rl_not_data_notice_container)
    RelativeLayout rlNotDataContainer; // 无通知显示层
    @InjectView(R.id.activity_notice_list_view_container)
    LoadMoreListView lvNotice; // 通知列表
    @InjectView(R.id.activity_notice_view_progress_wheel)
    ProgressWheel mProgressWheel; // 转动圆形进度条（加载页面时显示）
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopbarTitleName; // 顶部栏标题名称

    private NoticeAdapter adapter;
    /**
     * The adapter holds this same list, so the add and clear calls below change what it shows once
     * notifyDataSetChanged runs.
     */
    private ArrayList<NoticeBean> notices = new ArrayList<NoticeBean>();
    NoticeResultBean result;
    /**
     * Sent as the page parameter; it starts at 1 and is reset from result in loadFailed.
     */
    int page = 1; // 初始页面
    private RequestQueue requestQueue;

    // 初始化布局
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);
        // This registration is paired with unregister in onDestroy; onEvent is delivered only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        initViews();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeActivity");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NoticeActivity");
        MobclickAgent.onPause(this);
    }

    // 初始化布局
    private void initViews() {
        requestQueue = FApplication.requestQueue;

        // 设置顶部栏标题
        tvTopbarTitleName.setText(R.string.activity_notice_top_bar_title_name);

        adapter = new NoticeAdapter(this, notices); // 设置通知适配器
        lvNotice.setAdapter(adapter);

        setLoadMoreListener(); // 初始化上拉加载更多
        // Both flags false marks the first load, the only case in which the progress wheel is
        // shown.
        loadNotices(false, false); // 加载数据列表
        setRefreshListener(); // 下拉刷新
    }

    // 设置上拉加载更多数据的事件监听
    private void setLoadMoreListener() {
        lvNotice.setOnLoadMoreListener(new NoticeLoadMoreListener(this));
    }

    // 设置下拉刷新的事件监听
    private void setRefreshListener() {
        noticeSwipeRefreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
    }

    // 返回按钮点击事件
    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        this.finish();
    }

    // 获取通知列表
    final void loadNotices(boolean refresh, boolean loadMore) {
        // 如果网络未能正常连接，显示提示信息
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(
                    this,
                    this.getResources().getString(R.string.app_network_not_available_notice_title_name)
            );
            // Without network no request is sent, and loadFailed ends any load-more indicator and
            // restores page.
            loadFailed();
        } else {
            // 启动progress wheel
            if (!refresh && !loadMore) {
                mProgressWheel.setVisibility(View.VISIBLE);
            }

            // 添加请求参数
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token",
                    UserPreferences
                            .getInstance(this, "login_info_preferences")
                            .getTokenId());
            // page is sent as a string, for example "1" on the first request; pageSize is fixed at
            // 20.
            params.put("page", "" + page);
            params.put("pageSize", "20");
            JSONObject jsonObject = new JSONObject(params);
            // 设置请求方式，url地址，和Response和Error监听
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ApiEndpoints.findNoticeListUrl(),
                    jsonObject,
                    new NoticeListResponseListener(this, refresh, loadMore),
                    new NoticeErrorListener(this)
            );
            requestQueue.add(jsonObjectRequest);
            requestQueue.start();
        }
    }

    // 加载失败：结束加载更多，页码退回到已显示的最后一页
    final void loadFailed() {
        lvNotice.onLoadMoreComplete();
        // result is null until a response has been stored, so before that page is left as is; for
        // example, if page is 3 and the last result reported page 2, page goes back to 2.
        if (result != null) {
            page = result.getPage();
        }
    }

    /**
     * Appends result's items to notices, so result must be non-null. A null or empty list shows
     * the no-data layer and hides the list without touching notices.
     */
    final void showNotices() {
        // 显示结果
        if (result.getList() == null || result.getList().size() == 0) {
            rlNotDataContainer.setVisibility(View.VISIBLE);
            lvNotice.setVisibility(View.GONE);
        } else {
            lvNotice.setVisibility(View.VISIBLE);
            rlNotDataContainer.setVisibility(View.GONE);
            notices.addAll(result.getList());
            adapter.notifyDataSetChanged();
        }
    }

    // 更新通知列表
    final void refreshNotices() {
        // 清除之前列表中的记录
        if (notices != null) {
            // Clearing first makes a refresh replace the list instead of adding to it; on an empty
            // result the branch below leaves notices empty behind the no-data layer.
            notices.clear();
        }

        // 显示结果
        if (result.getList() == null || result.getList().size() == 0) {
            rlNotDataContainer.setVisibility(View.VISIBLE);
            lvNotice.setVisibility(View.GONE);
        } else {
            lvNotice.setVisibility(View.VISIBLE);
            rlNotDataContainer.setVisibility(View.GONE);
            notices.addAll(result.getList());
            adapter.notifyDataSetChanged();
        }

    }

    //==========================================================事件执行===============================================================

    public void onEvent(MessageEvent event) {
        // Only the exact message close_self_by_token_overdue closes the screen; any other event is
        // ignored.
        if ("close_self_by_token_overdue".equals(event.message)) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
