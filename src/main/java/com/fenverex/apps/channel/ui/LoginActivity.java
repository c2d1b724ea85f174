/*
 * Handles sign-in either with an account and password or through one of three social OAuth
 * providers, posting the data as JSON through the application's shared Volley queue. login checks
 * the input and hashes the password into encryptedPassword. requestLogin then reads the account
 * and encryptedPassword fields, so it relies on login having run first. The third-party buttons
 * reset the static thirdLoginParams map to a loginType code before starting OAuth, and
 * requestRegister later adds appId and registerSource to that map and posts it. onActivityResult
 * refills the account after password recovery and also forwards results to the social SDK.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.database.UserLoginDao;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.Md5Util;
import com.fenverex.apps.channel.util.UserPreferences;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import io.realm.Realm;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends Activity {
    @InjectView(R.id.activity_login_material_edit_text_input_username)
    MaterialEditText etInputAccount;
    @InjectView(R.id.activity_login_material_edit_text_input_password)
    MaterialEditText etInputPassword;
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopBarTitleName;
    @InjectView(R.id.common_layout_tv_top_bar_right)
    TextView tvRegister;

    private UserLoginDao userHelper; // 登陆信息DAO
    private SharedPreferences loginPreferences; // SharePreference 登陆相关信息
    // 第三方登陆所需参数
    static HashMap<String, String> thirdLoginParams = new HashMap<String, String>();
    private String account; // 账号名称
    private String password; // 账号密码

    private Realm realm;
    private RequestQueue requestQueue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // inject must run before initViews, which dereferences the injected views.
        ButterKnife.inject(this);
        initThirdPartySdk();
        initViews();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Instance field initializer: it runs before onCreate, so socialService is already set when
     * initThirdPartySdk and the click handlers use it.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    // 初始化第三方SDK参数
    private void initThirdPartySdk() {
        // 设置微信的appId和secret
        new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        // 设置手机QQ的appId和key
        new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        // 设置新浪微博SSO
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    // 初始化布局
    private void initViews() {
        requestQueue = FApplication.requestQueue;

        // 初始化数据库
        userHelper = UserLoginDao.getInstance(this);

        // Extras may be absent; only when a caller supplies them is the account field prefilled
        // with the account string.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String account = extras.getString("account");
            etInputAccount.setText(account);
        }

        // 设置顶部栏标题和右边
        tvTopBarTitleName.setText(R.string.activity_welcome_login_button_title_name);
        tvRegister.setVisibility(View.VISIBLE);
        tvRegister.setText(R.string.activity_welcome_register_button_title_name);
    }

    // 返回按钮
    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        this.finish();
    }

    // 登陆按钮
    @OnClick(R.id.activity_login_bt_login)
    public void login() {
        account = etInputAccount.getText().toString().trim(); // 字符串去掉前后空格，赋值给字符串变量
        password = etInputPassword.getText().toString().trim(); // 字符串去掉前后空格，赋值给字符串变量

        // 如果网络未能正常连接，显示提示信息
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(
                    this,
                    getResources().getString(R.string.app_network_not_available_notice_title_name)
            );
        } else if ("".equals(account)) {
            CommonUtils.showShortToast(this, "手机号不能为空");
        } else if (account.length() != 11) {
            // Only the character count is checked, so any 11 characters pass; for example, a
            // 10-character entry shows this toast.
            CommonUtils.showShortToast(this, "手机号为11位");
        } else if ("".equals(password)) {
            CommonUtils.showShortToast(this, "密码不能为空");
        } else if (password.length() < 6 || password.length() > 16){
            // Lengths are counted after trim, so a 5-character password fails here while 6 through
            // 16 pass; any earlier rule that fails stops the chain before this check.
            CommonUtils.showShortToast(this, "密码为6-16位");
        } else {
            // 将password通过算法加密，然后请求服务器登录
            try {
                // The hash is kept in a field because requestLogin reads it from there instead of
                // taking it as an argument.
                encryptedPassword = Md5Util.md5Hash(password);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            requestLogin();
        }
    }
    /**
     * Set by login just before requestLogin and holds the MD5 hash from the last input that passed
     * validation.
     */
    String encryptedPassword;

    // 请求登陆
    public void requestLogin() {
        // 添加请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        // appId is read from the preference store named phone_identification_code; requestRegister
        // sends the same value.
        params.put("appId", UserPreferences.getInstance(this, "phone_identification_code").getPhoneCode());
        params.put("password", encryptedPassword);
        // The map becomes a JSON body with the keys account, appId and password; Volley posts it
        // to the login endpoint and passes the outcome to listeners built with this activity.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ApiEndpoints.loginUrl(),
                jsonObject,
                new LoginResponseListener(this),
                new LoginFailureListener(this)
        );
        requestQueue.add(jsonObjectRequest);
        // start is called after every add; the queue is the application-wide one taken from
        // FApplication in initViews.
        requestQueue.start();
    }

    // 找回密码
    @OnClick(R.id.activity_login_tv_find_password)
    public void findPassword() {
        Intent findPasswordIntent = new Intent(LoginActivity.this, FindPasswordActivity.class);
        // Request code 106 is sent, but onActivityResult matches the return on result code 107
        // rather than on 106.
        startActivityForResult(findPasswordIntent, 106);
    }

    // 进入注册页面点击事件
    @OnClick(R.id.common_layout_tv_top_bar_right)
    public void register() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    // 微信登陆点击事件
    @OnClick(R.id.activity_login_bt_third_login_weixin)
    public void thirdWeixinLogin() {
        if (thirdLoginParams != null) {
            thirdLoginParams.clear();
        }
        // Each provider gets its own loginType code: 2 here, 1 for thirdQQLogin and 3 for
        // thirdWeiboLogin. The map is cleared first so values from an earlier attempt do not carry
        // over.
        thirdLoginParams.put("loginType", "2");
        socialService.getConfig().closeToast();
        socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }

    // QQ登陆点击事件
    @OnClick(R.id.activity_login_bt_third_login_qq)
    public void thirdQQLogin() {
        if (thirdLoginParams != null) {
            thirdLoginParams.clear();
        }
        thirdLoginParams.put("loginType", "1");
        socialService.getConfig().closeToast();
        socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, new QqAuthListener(this));
    }

    // 微博登陆点击事件
    @OnClick(R.id.activity_login_bt_third_login_weibo)
    public void thirdWeiboLogin() {
        if (thirdLoginParams != null) {
            thirdLoginParams.clear();
        }
        thirdLoginParams.put("loginType", "3");

        socialService.getConfig().closeToast();
        // The Sina callback address is set on the shared config just before this provider's
        // authorization starts.
        socialService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
        socialService.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, new WeiboAuthListener(this));
    }

    //调用第三方登陆发送自己的请求到服务器
    public void requestRegister() {
        // 如果网络未能正常连接，显示提示信息
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(
                    this,
                    this.getResources().getString(R.string.app_network_not_available_notice_title_name)
            );
        } else {
            // 请求参数类型：JSONObject
            thirdLoginParams.put("appId", UserPreferences
                    .getInstance(this, "phone_identification_code")
                    .getPhoneCode());
            // registerSource is fixed at 1. appId and registerSource are added to whatever the map
            // already holds at call time, so this relies on a third-party click having set
            // loginType.
            thirdLoginParams.put("registerSource", "1");
            JSONObject jsonRequest = new JSONObject(thirdLoginParams);

            JsonObjectRequest thirdLoginRegisterRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ApiEndpoints.thirdLoginUrl(),
                    jsonRequest,
                    new LoginTokenResponseListener(this),
                    new LoginVolleyErrorListener(this)
            );
            // The shared retry policy is applied only when FApplication has one; otherwise
            // Volley's default policy stays on the request.
            if (FApplication.retryPolicy != null) {
                thirdLoginRegisterRequest.setRetryPolicy(FApplication.retryPolicy);
            }
            requestQueue.add(thirdLoginRegisterRequest);
            requestQueue.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 107 marks a return from password recovery. The returned account replaces the
        // old input, and focus moves to the now-empty password field.
        if (resultCode == 107) { // 从找回密码返回
            Bundle bundle = data.getExtras();
            final String account = bundle.getString("account");
            // 清除上一次输入密码的内容
            etInputAccount.getText().clear();
            etInputPassword.getText().clear();
            etInputAccount.setText(account);
            etInputPassword.requestFocus();
        }
        // Every result, including 107, is then offered to the social SDK. A handler is found only
        // when requestCode belongs to an OAuth flow it started, and authorizeCallBack lets that
        // flow complete.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm is closed only when the field holds an instance.
        if (realm != null) {
            realm.close();
        }
    }

}
