/*
 * Shows the About page in a WebView. onCreate sets the layout, binds views, then initWebView sets
 * the title and loads the about URL. The web client keeps web links inside the view, sends phone
 * links to the dialer and hides the progress wheel once a page finishes. onResume and onPause
 * report page start and end to the analytics agent in pairs.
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

public class AboutActivity extends BaseActivity {

    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopTitleName;

    @InjectView(R.id.activity_about_web_view_container)
    WebView webView;

    @InjectView(R.id.activity_about_view_progress_wheel)
    ProgressWheel progressWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection must run before initWebView, which uses all three view fields; before it they
        // are null.
        ButterKnife.inject(this);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    private void initWebView() {
        tvTopTitleName.setText(getResources().getString(R.string.activity_setting_about_us_title_name));
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.loadUrl(ApiEndpoints.aboutUrl());
    }

    final class AboutWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL ends here with true, so the WebView never follows a link on its own: tel:
            // opens the dialer with the number filled in, http and https load in this view, and
            // any other scheme is not opened.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for each finished page; after the first it only hides an already hidden wheel.
            progressWheel.setVisibility(View.GONE);
        }
    }
}
