/*
 * Runs a password reset in two requests over the shared Volley queue. getValidCode posts the phone
 * number to ask for a verification code, and submit posts the number, the code and an MD5 hash of
 * the new password. The canRequestCode flag gates the code button: each failed check sets it back
 * to true, but after a request is sent it stays false here, so further taps are ignored unless the
 * flag is restored. Sending a code also starts a countdown, which startCountDown and onDestroy
 * cancel so at most one timer is left running. Replies go to separate listener classes built with
 * this activity.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.Md5Util;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FindPasswordActivity extends Activity {
    /**
     * These fields are package-private, so classes in this package, such as the listeners built
     * with this activity, can reach them.
     */
    ResultBean<String> result;
    /**
     * This field is filled in submit with the trimmed account text.
     */
    String phoneNumber;
    /**
     * The flag starts true. getValidCode clears it on entry and restores it on each validation
     * failure.
     */
    boolean canRequestCode = true;
    @InjectView(R.id.common_layout_iv_top_bar_left_button)
    ImageView ivBack;
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopBarTitleName;
    @InjectView(R.id.activity_find_password_material_edit_text_account)
    MaterialEditText etInputAccount;
    @InjectView(R.id.activity_find_password_input_valid_code)
    MaterialEditText etInputValidcode;
    @InjectView(R.id.activity_find_password_material_edit_text_input_password)
    MaterialEditText etInputPassword;
    @InjectView(R.id.activity_find_password_bt_get_valid_code)
    Button btValidCode;
    private RequestQueue requestQueue;
    /**
     * This stays null until the first code request and is replaced by each new countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);
        initViews();
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPasswordActivity");
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        requestQueue = FApplication.requestQueue;
        tvTopBarTitleName.setText(R.string.activity_find_password_top_bar_text);
    }

    @OnClick(R.id.activity_find_password_bt_get_valid_code)
    public void getValidCode() {
        // The flag is cleared before any check, so every failing branch below must restore it, or
        // the button would ignore all later taps.
        if (canRequestCode) {
            canRequestCode = false;
            // The account text is not trimmed here, unlike in submit, so spaces count toward the
            // length check.
            String inputAccount = etInputAccount.getText().toString();
            if (!NetworkUtils.isNetworkAvailable(this)) {
                CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
                canRequestCode = true;
            } else if ("".equals(inputAccount)) {
                CommonUtils.showShortToast(this, "手机号不能位空");
                canRequestCode = true;
            } else if (inputAccount.length() != 11) {
                CommonUtils.showShortToast(this, "手机号码为11位");
                canRequestCode = true;
            } else if (inputAccount.length() == 11) {

                Map<String, String> map = new HashMap<String, String>();
                map.put("account", inputAccount);
                map.put("sendCodeType", "1");
                JSONObject sendPhoneNumberJsonObject = new JSONObject(map);
                JsonObjectRequest findPasswordValidCodeRequest = new JsonObjectRequest(Request.Method.POST,
                        ApiEndpoints.sendCodeUrl(),
                        sendPhoneNumberJsonObject,
                        new FindPasswordValidCodeResponseListener(this),
                        new FindPasswordValidCodeErrorListener(this));
                requestQueue.add(findPasswordValidCodeRequest);
                requestQueue.start();
                // The countdown starts as soon as the request is queued, without waiting for the
                // reply.
                startCountDown();
            }
        }

    }

    public void startCountDown() {
        // A countdown still running from an earlier request stops, so only one drives the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown runs for 60,000 ms with a tick every 1,000 ms, giving about 60 ticks.
        countDownTimer = new ValidCodeCountDownTimer(this, 1000 * 60, 1000);
        countDownTimer.start();
    }

    @OnClick(R.id.activity_find_password_bt_next)
    public void submit(){
        // The number is kept in a field rather than a local variable, so the value from the last
        // submit stays available on the activity.
        phoneNumber = etInputAccount.getText().toString().trim();
        String inputValidCode = etInputValidcode.getText().toString().trim();
        String inputPassword = etInputPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // a 10-character number with an empty code reports only the number length.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
        }else if ("".equals(phoneNumber)) {
            CommonUtils.showShortToast(this, "手机号不能位空");
        } else if (phoneNumber.length() != 11) {
            CommonUtils.showShortToast(this, "手机号为11位数字");
        } else {
            if ("".equals(inputValidCode)) {
                CommonUtils.showShortToast(this, "验证码不能位空");
            } else if (inputValidCode.length() != 4) {
                CommonUtils.showShortToast(this, "验证码为4位数字");
            } else if ("".equals(inputPassword)) {
                CommonUtils.showShortToast(this, "密码不能为空");
            } else if (inputPassword.length() < 6 || inputPassword.length() > 16) {
                CommonUtils.showShortToast(this, "密码长度为6-16位");
            } else {
                // hash the password before sending
                String md5Encode = "";
                try {
                    md5Encode = Md5Util.md5Hash(inputPassword);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("account", phoneNumber);
                map.put("code", inputValidCode);
                // The password key carries md5Encode, never the typed text.
                map.put("password", md5Encode);
                JSONObject sendFindPasswordJsonObject = new JSONObject(map);
                JsonObjectRequest findPasswordSubmitRequest = new JsonObjectRequest(Request.Method.POST,
                        ApiEndpoints.forgetPasswordUrl(),
                        sendFindPasswordJsonObject,
                        new FindPasswordSubmitResponseListener(this),
                        new FindPasswordSubmitErrorListener(this));
                requestQueue.add(findPasswordSubmitRequest);
                // The request is added and the queue is started, as in getValidCode.
                requestQueue.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running countdown from ticking after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
