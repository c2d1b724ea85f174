/*
 * Collects a phone number, a verification code and a password for sign-up, then hands them to
 * CreateUserInfoActivity. getValidCode checks the number and POSTs a send-code request through the
 * shared Volley queue. The canRequestValidCode flag guards it so that repeated taps send nothing
 * while a request is pending, and the response listeners receive this activity. startCountDown
 * runs a 60-second timer with one-second ticks. registerNext only checks the inputs and the
 * agreement box before passing them on. EventBus messages can close the screen, and onDestroy
 * unregisters and cancels the timer.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends Activity {

    @InjectView(R.id.common_layout_iv_top_bar_left_button)
    ImageView ivBack;
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopBarTitleName;
    @InjectView(R.id.activity_register_material_edit_text_phone_number)
    MaterialEditText etInputPhoneNumber;
    @InjectView(R.id.activity_register_material_check_number)
    MaterialEditText etInputValidCode;
    @InjectView(R.id.activity_register_bt_get_valid_code)
    Button btGetValidCode;
    @InjectView(R.id.activity_register_material_password)
    MaterialEditText etInputPassword;
    @InjectView(R.id.activity_register_rb_container)
    CheckBox cbUserProtocol;
    @InjectView(R.id.activity_register_bt_next)
    Button btRegisterNext;
    /**
     * Holds the most recent timer so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private RequestQueue requestQueue;
    /**
     * Guards against overlapping send-code requests. It is cleared as soon as a request starts and
     * set back on each early exit in getValidCode.
     */
    boolean canRequestValidCode = true;
    ResultBean<String> registerResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initViews, which sets the title on a bound view.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so close messages reach the activity for
        // its whole life.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }

    private void initViews() {

        requestQueue = FApplication.requestQueue;
        // The shared top-bar layout gets this screen's title.
        tvTopBarTitleName.setText(R.string.activity_welcome_register_button_title_name);
    }

    /**
     * 返回上一界面
     */
    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {

        finish();
    }

    /**
     * 跳转到使用协议页面
     */
    @OnClick(R.id.activity_register_tv_user_protocol_link)
    public void openUserProtocol() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivity(intent);
    }

    /**
     * 获取手机验证码
     */
    @OnClick(R.id.activity_register_bt_get_valid_code)
    public void getValidCode() {

        // The test and clear happen before any check, so a second tap during validation or while a
        // request is pending returns at once.
        if (canRequestValidCode) {

            canRequestValidCode = false;
        } else {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)){
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            canRequestValidCode = true;
            return;
        }

        String account = etInputPhoneNumber.getText().toString();
        // An empty entry and any entry that is not exactly 11 characters each show a toast and
        // restore the flag; a 10-digit entry gets the 11-digit message.
        if ("".equals(account)) {
            CommonUtils.showShortToast(RegisterActivity.this, "手机号不能位空");
            canRequestValidCode = true;
            return;
        } else if (account.length() != 11) {
            CommonUtils.showShortToast(RegisterActivity.this, "手机号为11位");
            canRequestValidCode = true;
            return;
        }

        JSONObject jsonObject = null;
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("account", account);
        // sendCodeType "0" is sent as a string alongside the account.
        jsonParams.put("sendCodeType", "0");
        jsonObject = new JSONObject(jsonParams);

        // canRequestValidCode stays false after the request is queued.
        JsonObjectRequest validCodeRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.sendCodeUrl(), jsonObject, new RegisterValidCodeResponseListener(this), new RegisterValidCodeErrorListener(this));
        requestQueue.add(validCodeRequest);
        requestQueue.start();
    }

    /**
     * 开启获取验证码的倒计时
     */
    public void startCountDown() {

        // 60,000 ms in total at a 1,000 ms interval, so about 60 ticks before it finishes.
        countDownTimer = new RegisterValidCodeCountDownTimer(this, 1 * 60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 点击下一步事件
     */
    @OnClick(R.id.activity_register_bt_next)
    public void registerNext() {

        //1>. 校验数据
        String validCode = etInputValidCode.getText().toString().trim();
        String password = etInputPassword.getText().toString().trim();
        // The account is not trimmed while the code and password are, so a leading or trailing
        // space counts toward the 11 characters.
        String account = etInputPhoneNumber.getText().toString();
        if ("".equals(account)) {
            CommonUtils.showShortToast(RegisterActivity.this, "手机号码不能为空");
            return;
        } else if (account.length() != 11) {
            CommonUtils.showShortToast(RegisterActivity.this, "手机号码为11位");
            return;
        }
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if ("".equals(validCode)) {
            CommonUtils.showShortToast(RegisterActivity.this, "验证码不能为空!");
            return;
        }

        if ("".equals(password)) {
            CommonUtils.showShortToast(RegisterActivity.this, "密码不能为空!");
            return;
        } else if (password.length() < 6 || password.length() > 16){
            CommonUtils.showShortToast(RegisterActivity.this, "密码长度6-16位");
            return;
        }

        // Sign-up cannot continue until the agreement box is ticked.
        if (!cbUserProtocol.isChecked()) {
            CommonUtils.showShortToast(RegisterActivity.this, "同意非练不可协议");
            return;
        }

        // No request is made here; account, password and code travel only as intent extras.
        Intent intent = new Intent(RegisterActivity.this, CreateUserInfoActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("code", validCode);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Cancelling stops further ticks and the finish callback from reaching a destroyed
            // activity.
            countDownTimer.cancel();
        }
    }

    public void onEvent(MessageEvent event) {

        // Both recognised messages close the screen; any other message is ignored.
        if ("close_register_activity_subscriber".equals(event.message)) {

            LogUtil.d("RegisterActivity--->EventBus: ", "dddd");
            finish();
        } else if ("close_self_by_token_overdue".equals(event.message)) {
            finish();
        }
    }
}
