/*
 * Reads the title and url extras in onCreate, binds the views, registers the WeChat handler, then
 * configures and loads the WebView. PageWebViewClient hides the progress wheel when a page
 * finishes. If no title extra was given, it also fills the top title from the page. share() later
 * reads that same title text, so a share made before loading finishes uses whatever the title view
 * shows at that moment. Page start and end are reported to analytics in onResume and onPause.
 */
package com.fenverex.apps.channel.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Shows the page of the "url" extra in a WebView, titled by the "title" extra or else by the
 * page's own title, and shares it to WeChat from the top bar's share icon.
 */
public class WebViewActivity extends BaseActivity {

    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopTitleName;

    @InjectView(R.id.activity_web_view_container)
    WebView webView;

    @InjectView(R.id.activity_web_view_progress_wheel)
    ProgressWheel progressWheel;

    @InjectView(R.id.common_layout_iv_top_bar_right_icon)
    ImageView ivShareIcon;

    /**
     * One social service for this screen, looked up by its descriptor string. share() sets fresh
     * content on it before each post.
     */
    private final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Views must be injected after setContentView and before initWebView, which touches
        // tvTopTitleName, ivShareIcon and webView.
        ButterKnife.inject(this);
        // title may be null. onPageFinished then supplies the title from the page.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Registers WeChat with the social SDK so the WEIXIN post in share() has a handler.
        new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebViewActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebViewActivity");
        MobclickAgent.onPause(this);
    }

    private void initWebView() {
        if (title != null) {
            tvTopTitleName.setText(title);
        }
        // Shows the top bar's right icon, which serves as the share button on this screen.
        ivShareIcon.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. This one also handles
        // the page-finished step.
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(url);
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    /**
     * Shares the page's title and link to WeChat; WebViewShareResultListener reports the result.
     */
    @OnClick(R.id.common_layout_iv_top_bar_right_icon)
    public void share() {
        // The on-screen title is used as both the share title and the share body. It holds the
        // extra, the page title, or the layout's initial text if neither has arrived yet.
        String shareTitle = tvTopTitleName.getText().toString();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(shareTitle);
        weixinContent.setShareContent(shareTitle);
        // The shared link is the url extra as received, not the page the WebView has since
        // navigated to.
        weixinContent.setTargetUrl(url);
        mController.setShareMedia(weixinContent);
        mController.postShare(this, SHARE_MEDIA.WEIXIN, new WebViewShareResultListener(this));
    }

    final class PageWebViewClient extends WebViewClient {

        /**
         * Hides the wheel, and without a "title" extra shows the page's title.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressWheel.setVisibility(View.GONE);
            // A title extra always wins. If view.getTitle() is null, the bar keeps its current
            // text.
            if (title == null && view.getTitle() != null) {
                tvTopTitleName.setText(view.getTitle());
            }
        }
    }
}
