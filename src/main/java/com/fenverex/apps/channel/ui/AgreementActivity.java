/*
 * Shows the user agreement in a WebView: onCreate sets the layout, binds views and calls
 * initWebView, which sets the title, enables JavaScript and DOM storage, and loads the agreement
 * URL. The web client keeps navigation inside the view, hands phone links to the dialer and hides
 * the progress wheel after a page finishes. Analytics page start and end are reported from
 * onResume and onPause in matching pairs.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

public class AgreementActivity extends BaseActivity {

    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopTitleName;

    @InjectView(R.id.activity_agreement_web_view_container)
    WebView webView;

    @InjectView(R.id.activity_agreement_view_progress_wheel)
    ProgressWheel progressWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Views are bound here, before initWebView reads them; swapping the two calls would hit
        // null fields.
        ButterKnife.inject(this);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AgreementActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AgreementActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    private void initWebView() {
        tvTopTitleName.setText(getResources().getString(R.string.activity_setting_user_protocol_title_name));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // Installed before loadUrl so its callbacks, including the one that hides the wheel, cover
        // the first page.
        webView.setWebViewClient(new AgreementWebViewClient());
        webView.loadUrl(ApiEndpoints.agreementUrl());
    }

    final class AgreementWebViewClient extends WebViewClient {
        /**
         * Phone links open the dialer; every other URL is loaded in this same WebView. Returning
         * true keeps the system from opening another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            // Any scheme other than tel: reaches loadUrl here, not only http and https as in the
            // About page client.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called for each finished page, so later pages just hide the already hidden wheel; it
            // never reappears.
            progressWheel.setVisibility(View.GONE);
        }
    }
}
