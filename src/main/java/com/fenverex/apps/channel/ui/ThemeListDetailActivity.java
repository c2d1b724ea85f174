/*
 * Shows one theme's plans as a list fetched from the server, using the theme id from the launching
 * intent, and starts the current plan's video from a local file or after a download. onCreate
 * binds the views and registers for EventBus events. initView then reads the extras, sets up the
 * local broadcast receiver and adapter, and requests the detail. Network listeners are built with
 * this activity. themeResult, which the code here only reads, drives the list, the lock rules and
 * which plan plays. startPlanVideo must set videoUrl and planFileName before startDownload or
 * playVideo use them.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.ThemeListDetailAdapter;
import com.fenverex.apps.channel.model.DownloadInfo;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.model.ThemeResultBean;
import com.fenverex.apps.channel.service.DownloadService;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ThemeListDetailActivity extends Activity {
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopBarTitleName;
    @InjectView(R.id.activity_theme_list_detail_ll_container)
    ListView lvThemeList;
    @InjectView(R.id.activity_theme_list_detail_progress_wheel)
    ProgressWheel progressWheel;
    @InjectView(R.id.activity_video_list_detail_tv_top_banner_text)
    TextView tvTopBannerContent;
    @InjectView(R.id.activity_video_list_detail_ll_bottom_bar_start)
    LinearLayout llStartTitleContainer;
    @InjectView(R.id.activity_video_list_detail_tv_start_title_name)
    TextView tvStartTitleName;
    @InjectView(R.id.activity_theme_detail_list_item_fl_progress_container)
    FrameLayout flProgressContainer;
    @InjectView(R.id.activity_theme_detail_list_item_progress)
    ProgressBar progressBar;
    @InjectView(R.id.activity_theme_detail_list_item_tv_text_progress)
    TextView tvProgressValue;
    @InjectView(R.id.activity_video_list_detail_drawee_view_container)
    SimpleDraweeView topBannerBackground;

    private ThemeListDetailAdapter adapter;
    /**
     * This screen's own plans, empty until its detail request has filled themeResult.
     */
    private ArrayList<ThemePlanBean> themePlanList = new ArrayList<>();
    private String token;
    private com.android.volley.RequestQueue requestQueue;

    private int themeId;
    private String themeTitle;
    private String themeBackground;

    private String videoUrl;
    private String planFileName;
    boolean downloadStarted;
    /**
     * Null until a detail response is stored. startTrain checks for null, while updateThemeView,
     * startPlanVideo, themeDetailItemClick, playVideo and openTrainDetail assume it is set.
     */
    ThemeResultBean themeResult;

    private com.afollestad.materialdialogs.MaterialDialog dialog;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created with this activity at construction; initView registers it and onDestroy unregisters
     * it with the local broadcast manager.
     */
    BroadcastReceiver receiver = new ThemeDownloadReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_detail);
        // Injection needs the views, so it must follow setContentView; initView then relies on the
        // injected fields.
        ButterKnife.inject(this);
        // Registered before any request goes out, and paired with the unregister in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ThemeListDetailActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ThemeListDetailActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    private void initView() {
        // Only the LONG_OPERATION_ACTION action reaches the receiver, and only through the
        // app-local broadcast manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("LONG_OPERATION_ACTION");
        localBroadcastManager.registerReceiver(receiver, filter);

        requestQueue = FApplication.requestQueue;
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, themeId stays 0 and the title and background stay null, yet the detail
        // request is still sent, with themeId "0".
        if (bundle != null) {
            this.themeId = bundle.getInt("themeId");
            this.themeTitle = bundle.getString("themeTitle");
            this.themeBackground = bundle.getString("themeBackground");
        }

        tvTopBarTitleName.setText(themeTitle);
        // A missing or empty URL leaves the banner image untouched.
        if (themeBackground!=null&&!"".equals(themeBackground)){
            topBannerBackground.setImageURI(Uri.parse(themeBackground));
        }
        // The adapter is handed themePlanList itself; updateThemeView refills that same list
        // object rather than replacing it.
        adapter = new ThemeListDetailAdapter(ThemeListDetailActivity.this, themePlanList);
        lvThemeList.setAdapter(adapter);
        UserPreferences userPreferences = UserPreferences.getInstance(ThemeListDetailActivity.this, "login_info_preferences");
        // The token is read once here and reused by every loadThemeDetail call, whereas
        // loadPlanProgress reads it again each time.
        token = userPreferences.getTokenId();

        loadThemeDetail(false);
    }

    /**
     * With no network it only shows a toast and sends nothing. The refresh flag is not used here;
     * it is handed on to the response listener.
     */
    void loadThemeDetail(boolean refresh) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // themeId is sent as text; for example, 12 becomes "12".
        params.put("themeId", themeId + "");
        params.put("token", token);
        JSONObject jsonObject = new JSONObject(params);
        requestQueue.add(new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST,ApiEndpoints.themePlanUrl(),jsonObject,new ThemeDetailResponseListener(this, refresh),new ThemeDetailErrorListener(this)));
        // Volley's start stops the shared queue's running dispatchers and starts new ones on every
        // call.
        requestQueue.start();
    }

    /**
     * Replaces the shown plans with themeResult's list and passes its progress and finish count to
     * the adapter before redrawing. With autoPlay true it goes straight on to startPlanVideo.
     */
    final void updateThemeView(boolean autoPlay) {
        lvThemeList.setVisibility(View.VISIBLE);
        if (themePlanList != null) {
            themePlanList.clear();
        }
        if (themePlanList != null) {
            themePlanList.addAll(themeResult.getThemePlanModelList());
        }
        adapter.setUnlockedPlanSeq(themeResult.getProgress());
        adapter.setLockMode(themeResult.getFinishNum());
        adapter.notifyDataSetChanged();
        if (autoPlay) {
            startPlanVideo();
        }
    }

    /**
     * Unlike loadThemeDetail, this builds the params before the network check and reads the token
     * fresh from preferences. The request goes to the replay endpoint with its own pair of
     * listeners.
     */
    public void loadPlanProgress() {
        HashMap<String, String> params = new HashMap<String, String>();
        UserPreferences userPreferences = UserPreferences.getInstance(ThemeListDetailActivity.this, "login_info_preferences");
        params.put("token", userPreferences.getTokenId());
        params.put("themeId", themeId + "");
        JSONObject jsonObject = new JSONObject(params);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        requestQueue.add(new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST
                , ApiEndpoints.replayPlanUrl(), jsonObject
                , new ThemeCheckResponseListener(this), new ThemeCheckErrorListener(this)));
        requestQueue.start();
    }

    @OnClick(R.id.activity_video_list_detail_ll_bottom_bar_start)
    public void startTrain() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "theme_detail_list_quick_start_click");
        // Only finish values 1 and 0 act: 1 asks the server through loadPlanProgress, and 0 plays
        // or downloads the current plan. Before the detail has loaded, or for any other value, a
        // tap does nothing.
        if (themeResult != null && themeResult.getFinish() == 1) {
            loadPlanProgress();
        } else if (themeResult != null && themeResult.getFinish() == 0) {
            startPlanVideo();
        }

    }

    /**
     * Takes the first path that applies: a local copy plays at once without any network; no
     * network shows a toast; mobile data consults the wifi notice setting; wifi downloads
     * directly.
     */
    public void startPlanVideo() {
        // progress is used as a 0-based index, so progress 2 selects the third plan. Both fields
        // set here are read later by startDownload and playVideo.
        videoUrl = themePlanList.get(themeResult.getProgress()).getVideoUrl();
        planFileName = themePlanList.get(themeResult.getProgress()).getPlanFileName();

        if (FileUtil.existsInVideoDirectory(planFileName)) {
            playVideo();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }

        if (!NetworkUtils.isWifiConnected(this)) {
            UserPreferences userPreferences = UserPreferences.getInstance(ThemeListDetailActivity.this, "user_setting_info_state_preferences");
            int wifiNoticeSwitch = userPreferences.getWifiNoticeSwitch();
            // Setting 0 asks through a dialog whose callback gets this activity, and 1 downloads
            // without asking. Any other value does nothing. All three cases return, so the direct
            // download below runs only on wifi.
            if (wifiNoticeSwitch == 0) {
                dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(ThemeListDetailActivity.this)
                        .title(R.string.layout_second_popup_dialog_top_title_name)
                        .content(R.string.layout_second_popup_dialog_center_description_content)
                        .positiveText(R.string.layout_second_popup_dialog_continue_load_text_name)
                        .negativeText(R.string.layout_second_popup_dialog_alter_load_text_name)
                        .callback(new ThemeDialogCallback(this))
                        .show();
            } else if (wifiNoticeSwitch == 1) {
                startDownload();
            }
            return;
        }

        startDownload();
    }

    public void startDownload() {
        // The start bar is swapped for the progress container before the service starts.
        downloadStarted = true;
        llStartTitleContainer.setVisibility(View.GONE);
        flProgressContainer.setVisibility(View.VISIBLE);

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setFileUrl(videoUrl);
        downloadInfo.setFileName(planFileName);
        // The size comes from themeResult's list at the same progress index startPlanVideo used on
        // themePlanList, which updateThemeView filled from that list.
        downloadInfo.setFileSize(themeResult.getThemePlanModelList().get(themeResult.getProgress()).getVideoSize());
        Intent intent = new Intent(ThemeListDetailActivity.this, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", downloadInfo);
        intent.putExtras(bundle);
        // The download itself runs in DownloadService, which is given the file details as a
        // Serializable under "downloadInfo".
        startService(intent);
    }

    @OnItemClick(R.id.activity_theme_list_detail_ll_container)
    public void themeDetailItemClick(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(this, "theme_detail_list_item_click");
        // With finishNum 0, a plan opens only if its planSeq is at most progress + 1. With
        // progress 2, for example, planSeq 3 opens and planSeq 4 shows a toast. Any other
        // finishNum opens every plan.
        if (themeResult.getFinishNum() == 0) {
            if (themePlanList.get(position).getPlanSeq() > (themeResult.getProgress() + 1)) {
                CommonUtils.showShortToast(this, "该课程还没有解锁");
                return;
            } else {
                openTrainDetail(position);
            }
        } else {
            openTrainDetail(position);
        }


    }

    public void playVideo() {
        Intent it=new Intent(this, VideoPlayActivity.class);
        // The path joins the video directory string directly to the file name; no separator is
        // added here.
        it.putExtra("themePlanBean", themeResult.getThemePlanModelList().get(themeResult.getProgress()));
        it.putExtra("videoPath", FileUtil.getVideoDirectory()+planFileName);
        startActivity(it);
    }

    public void openTrainDetail(int position) {
        String videoUrl = themeResult.getThemePlanModelList().get(position).getVideoUrl();
        String fileName = themeResult.getThemePlanModelList().get(position).getPlanFileName();
        Intent trainDetailIntent = new Intent(ThemeListDetailActivity.this, TrainDetailActivity.class);
        // day is 1-based, so position 0 becomes day 1. Plans are read from themeResult at the list
        // position, which lines up with the tapped row because themePlanList was copied from that
        // list.
        trainDetailIntent.putExtra("day", (position+1));
        trainDetailIntent.putExtra("themeId", themeResult.getThemeId());
        trainDetailIntent.putExtra("planId",themeResult.getThemePlanModelList().get(position).getPlanId());
        trainDetailIntent.putExtra("videoUrl",videoUrl);
        trainDetailIntent.putExtra("videoFileName",fileName);
        trainDetailIntent.putExtra("themePlanBean",themeResult.getThemePlanModelList().get(position));
        startActivity(trainDetailIntent);
    }

    /**
     * EventBus calls this for each MessageEvent posted while the activity is registered. An
     * expired token closes the screen, a completion update reloads the detail, and other messages
     * are ignored.
     */
    public void onEvent(MessageEvent themeEvent) {
        if ("close_self_by_token_overdue".equals(themeEvent.message)) {
            finish();
        } else if ("current_day_train_completion_state".equals(themeEvent.message)) {
            loadThemeDetail(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initView got as far as creating the manager.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
