/*
 * Lets a user type a comment and post it, together with the stored login token, to the feedback
 * endpoint through the application's shared Volley queue. onCreate sets the layout, injects the
 * views, registers on EventBus and then fills the title, so the injected fields exist before
 * initViews touches them. A tap on the send icon reaches send, which checks the text and the
 * network before building the JSON request. Replies go to separate listener classes built with
 * this activity. An EventBus message about an expired token finishes the screen, and onDestroy
 * unregisters.
 */
package com.fenverex.apps.channel.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UserPreferences;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Feedback activity for user to comment something at any time
 */
public class FeedbackActivity extends BaseActivity {
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopbarTitleName;
    @InjectView(R.id.activity_feedback_et_input_content)
    EditText etInputComment;

    /**
     * Shared queue copied from FApplication in initViews. Every request built in send is added to
     * it.
     */
    private RequestQueue requestQueue;

    /**
     * on create method
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set layout
        setContentView(R.layout.activity_feedback);
        // inject view
        ButterKnife.inject(this);
        // receive close_self_by_token_overdue
        EventBus.getDefault().register(this);
        // init views
        initViews();
    }

    /**
     * on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking here are paired with the onPageEnd and onPause calls in
        // onPause, so analytics can measure the time spent on this screen.
        MobclickAgent.onPageStart("FeedbackActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * on pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * init views
     */
    private void initViews() {
        // The queue must be set here before send can run. Send is reachable only after onCreate
        // finishes.
        requestQueue = FApplication.requestQueue;
        tvTopbarTitleName.setText(R.string.activity_feedback_top_bar_title_name);
    }

    /**
     * back_activity
     */
    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    /**
     * on receiver
     */
    public void onEvent(MessageEvent messageEvent) {
        // The constant is on the left, so a null message compares false instead of throwing. Other
        // messages are ignored.
        if ("close_self_by_token_overdue".equals(messageEvent.message)) {
            this.finish();
        }
    }

    /**
     * send
     */
    @OnClick(R.id.activity_feedback_iv_send)
    public void send() {
        MobclickAgent.onEvent(this, "feedback_send_click");
        // The text is trimmed, so input made only of spaces counts as empty and is rejected by the
        // next check.
        String inputContent = etInputComment.getText().toString().trim();
        //feedback content can not be empty
        if ("".equals(inputContent)) {
            CommonUtils.showShortToast(this, "输入内容不能为空");
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            //network not available
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            if (!"".equals(inputContent)) {
                // The limit is applied to the trimmed length. For example, 240 characters are
                // sent, while 241 characters show a toast and return before any request is built.
                if (inputContent.length() > 240) {
                    CommonUtils.showShortToast(this, "输入内容不能超过120个字符");
                    return;
                }
            }
            Map<String, String> map = new HashMap<String, String>();
            // The token is read from the login_info_preferences store. The token and the content
            // go into a flat JSON object with the keys token and content.
            map.put("token", UserPreferences.getInstance(this, "login_info_preferences").getTokenId());
            map.put("content", inputContent);
            JSONObject sendCommentJsonObject = new JSONObject(map);
            JsonObjectRequest feedbackRequest = new JsonObjectRequest(Request.Method.POST,
                    ApiEndpoints.feedbackUrl(),
                    sendCommentJsonObject, new FeedbackResponseListener(this),
                    new FeedbackErrorListener(this));
            // The request is queued and start() is called on the same queue right after.
            requestQueue.add(feedbackRequest);
            requestQueue.start();
        }

    }

    /**
     * on destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister balances the register in onCreate. Without it, EventBus would keep the
        // destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
