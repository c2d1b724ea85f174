/*
 * Lists the comments on one plan and lets the user add a comment or reply. initData reads the plan
 * id, wires the adapter and the load-more, refresh and keyboard listeners, and starts the first
 * load, which POSTs the plan id, page and page size 20 on the shared Volley queue. Results go to
 * listener classes that receive this activity, while loadFailed, appendComments and
 * refreshComments update the list from commentBean and page. EventBus links it to other screens:
 * it registers in onCreate, unregisters in onDestroy, takes reply and token-expiry events, and
 * posts the comment count when the user leaves.
 */
package com.fenverex.apps.channel.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.fenverex.apps.channel.adapter.CommentAdapter;
import com.fenverex.apps.channel.model.CommentBean;
import com.fenverex.apps.channel.model.CommentListItemBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UserSimpleInfoBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.LoadMoreListView;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopbarTitleName;

    @InjectView(R.id.layout_comment_et_input_content)
    EditText etInputComment;

    @InjectView(R.id.activity_comment_rl_root_container)
    RelativeLayout rlRootLayout;

    @InjectView(R.id.activity_comment_list_view_container)
    LoadMoreListView lvCommentList;

    @InjectView(R.id.activity_comment_swipe_refresh_layout)
    SwipeRefreshLayout commentSwipeRefreshLayout;

    @InjectView(R.id.activity_comment_view_progress_wheel)
    ProgressWheel mProgressWheel;

    /**
     * Last parsed list response: appendComments and refreshComments read its list and user map, so
     * it must be set before either runs, and loadFailed takes the page number back from it.
     */
    CommentBean commentBean;

    /**
     * Left at 0 when the intent has no extras or no planId key.
     */
    private int planId;
    private int reserved;
    private CommentAdapter commentAdapter;
    private RequestQueue requestQueue;
    private InputMethodManager inputMethodManager;
    private ArrayList<CommentListItemBean> commentList = new ArrayList<>();
    private HashMap<Long, UserSimpleInfoBean> userInfoMap = new HashMap<>();
    /**
     * A null id means a top-level comment; a reply event sets both values, clearInput resets the
     * id, and submitComment sends toUserId only when it is set.
     */
    Long replyToUserId; // 被评论人ID
    String replyToUserName; // 被评论人名字
    private String commentContent;
    /**
     * Page number sent with the next list request, starting at 1; loadFailed puts it back to the
     * last page received.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        // Pairs with the unregister in onDestroy; while registered, onEvent receives every posted
        // MessageEvent.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentActivity");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            planId = bundle.getInt("planId");
        }
        requestQueue = FApplication.requestQueue;
        inputMethodManager = (InputMethodManager) etInputComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        commentAdapter = new CommentAdapter(this, commentList);
        lvCommentList.setAdapter(commentAdapter);
        setupLoadMoreListener();
        // The first load passes both flags false, so the full-screen progress wheel is shown
        // unless the device is offline.
        loadComments(false, false);
        setupRefreshListener();
        registerKeyboardListener();
    }

    private void setupLoadMoreListener() {
        lvCommentList.setOnLoadMoreListener(new CommentLoadMoreListener(this));
    }

    private void setupRefreshListener() {
        commentSwipeRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
    }

    /**
     * 加载评论数据列表
     */
    final void loadComments(boolean isManualRefresh, boolean isLoadMore) {
        // Without a network, only a toast is shown. No request is queued and the spinner is not
        // shown; a load-more ends as failed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            loadFailed();
            return;
        }
        // Only the first load shows the full-screen wheel; a pull refresh or load-more leaves it
        // hidden.
        if (!isManualRefresh && !isLoadMore) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }

        // Every value goes as a string, e.g. planId 12 on page 2 posts
        // {"planId":"12","page":"2","pageSize":"20"}.
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");
        params.put("page", page + "");
        params.put("pageSize", "20");
        JSONObject commentJson = new JSONObject(params);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.planCommentListUrl(),
                commentJson, new CommentListResponseListener(this, isManualRefresh, isLoadMore),
                new CommentListErrorListener(this)));
        requestQueue.start();
    }

    /**
     * Ends a load that brought no page: the load-more footer stops, and the page goes back to the
     * last one shown, so the next load-more asks for the page that failed.
     */
    final void loadFailed() {
        lvCommentList.onLoadMoreComplete();
        // Before any response arrives commentBean is null and page is left unchanged.
        if (commentBean != null) {
            page = commentBean.getListModel().getPage();
        }
    }

    /**
     * Adds the latest page after the rows already shown and merges its users; the title shows the
     * running total, so 20 rows plus a 15-row page reads 评论(35).
     */
    final void appendComments() {
        if (commentList != null) {
            commentList.addAll(commentBean.getListModel().getList());
        }
        tvTopbarTitleName.setText("评论(" + commentList.size() + ")");
        if (userInfoMap != null) {
            userInfoMap.putAll(commentBean.getUserSimpleInfoModelMap());
        }
        commentAdapter.setUserInfoMap(userInfoMap);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list and user map with the latest page only, dropping rows from earlier pages;
     * the title then counts just that page.
     */
    final void refreshComments() {
        if (commentList != null) {
            commentList.clear();
            commentList.addAll(commentBean.getListModel().getList());
        }
        tvTopbarTitleName.setText("评论(" + commentList.size() + ")");
        if (userInfoMap != null) {
            userInfoMap.clear();
            userInfoMap.putAll(commentBean.getUserSimpleInfoModelMap());
        }
        commentAdapter.setUserInfoMap(userInfoMap);
        commentAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        // Other screens receive the number of rows loaded here, which counts only the pages
        // fetched so far.
        EventBus.getDefault().post(new MessageEvent("refresh_comment_count", new Long(commentList.size())));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key posts the same count as the top-bar button before normal key
        // handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent("refresh_comment_count", new Long(commentList.size())));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击评论输入框获取评论焦点
     */
    @OnClick(R.id.layout_comment_et_input_content)
    public void clickCommentInput() {
        showSoftInput();
    }

    @OnClick(R.id.layout_comment_tv_send_comment_content)
    public void sendComment() {
        MobclickAgent.onEvent(this, "comment_send_click");
        // Trimmed first, so input of only spaces counts as empty and is rejected.
        commentContent = etInputComment.getText().toString().trim();
        if (commentContent == null || "".equals(commentContent)) {
            CommonUtils.showShortToast(this, "评论内容不能为空");
            return;
        }
        // Offline, only a toast is shown and the typed text stays in the box for another try.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            submitComment();
        }
    }

    /**
     * EventBus calls this for each MessageEvent posted while the activity is registered; messages
     * other than the two below are ignored.
     */
    public void onEvent(MessageEvent event) {
        if ("comment_reply_action_state".equals(event.message)) {
            // event.state carries the id of the user being replied to and event.content that
            // user's name, which becomes the hint after an @.
            replyToUserId = event.state;
            replyToUserName = event.content;
            etInputComment.setHint("@" + replyToUserName);
            showSoftInput();
        } else if ("close_self_by_token_overdue".equals(event.message)) {
            finish();
        }
    }

    private void submitComment() {
        Map<String, String> params = new HashMap<>();
        String tokenId = UserPreferences.getInstance(this, "login_info_preferences").getTokenId();
        params.put("token", tokenId);
        // Only replies carry toUserId; without a reply target the key is left out rather than sent
        // empty.
        if (replyToUserId != null) {
            LogUtil.e("toUserId:--->", replyToUserId + "");
            params.put("toUserId", replyToUserId + "");
        }
        params.put("planId", planId + "");
        params.put("content", commentContent);
        JSONObject commentJson = new JSONObject(params);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.planCommentUrl(),
                commentJson, new CommentPostResponseListener(this),
                new CommentErrorListener(this)));
        requestQueue.start();
    }

    private void registerKeyboardListener() {
        // The listener fires on every layout pass of the root, which includes the keyboard opening
        // or closing.
        rlRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CommentKeyboardListener(this));
    }

    public void showSoftInput() {
        // The box is made focusable and focused first, since showSoftInput opens the keyboard only
        // for the view that has focus.
        etInputComment.setFocusable(true);
        etInputComment.setFocusableInTouchMode(true);
        etInputComment.requestFocus();
        inputMethodManager.showSoftInput(etInputComment, 0);
    }

    public void clearInput() {
        etInputComment.getText().clear();
        etInputComment.setHint(getResources().getString(R.string.activity_comment_add_comment_input_hint_text));
        // Clearing the reply target means the next send leaves out toUserId.
        replyToUserId = null;
        inputMethodManager.hideSoftInputFromWindow(etInputComment.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
