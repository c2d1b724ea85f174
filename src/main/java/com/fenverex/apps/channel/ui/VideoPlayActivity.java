/*
 * Plays a workout video that is split into timed actions. It keeps a 1-based current-action
 * counter, per-action countdowns and three overlays in step with playback: sleep before an action,
 * pause, and share at the end. onCreate injects the views, registers on the EventBus, starts the
 * player and timers, draws action markers and fetches adages. Position events map a second to an
 * action through actionMap, and processMap makes each start second fire once until a seek clears
 * it. onActionChanged advances the counter, or holds it after a backward seek flagged by goBack.
 * On completion the plan is reported and the share overlay offers platforms, whose share_* bus
 * messages post the content.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.model.TrainActionBean;
import com.fenverex.apps.channel.util.AbstractCountDownTimer;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.VideoPlayerController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VideoPlayActivity extends Activity {

    private VideoPlayerController mVideoController;
    private String videoPath;
    private Timer mTimer;
    private TimerTask timerTask;
    /**
     * Plan length in seconds, taken from ThemePlanBean.getTime(). It is the video progress bar's
     * maximum and the scale for marker positions, and divided by 60 it gives the minutes shown on
     * the share overlay.
     */
    private int duration;
    /**
     * Actions in play order; list index i holds the action whose counter value is i + 1.
     */
    private ArrayList<TrainActionBean> trainActions;
    /**
     * Length of the first action. A value of zero also stops onActionChanged from ever advancing
     * the counter.
     */
    private int firstTrainActionTime;
    private Uri mCoachHeadUri;
    private RequestQueue mRequestQueue;
    private ThemePlanBean themePlan;
    private String shareUrl;
    Bitmap mBitmap;
    String shareTitle;
    AbstractCountDownTimer mTotalTimeCountDown;
    AbstractCountDownTimer mTrainCountDown;
    private AbstractCountDownTimer sleepCountDown;
    /**
     * Set by seekToPreviousAction so that the next onActionChanged keeps the already decremented
     * counter instead of adding one; onActionChanged clears it again.
     */
    private boolean goBack;
    GestureDetector gestureDetector;
    /**
     * Playback position in whole seconds, captured at each seek and on continue. onActionChanged
     * shows it as mm:ss when an action is reached while the pause overlay is up.
     */
    int currentSecond;
    /**
     * 1-based number of the action in progress. It is 0 until the first action's start second
     * arrives and equals trainActions.size() on the last action.
     */
    private int trainActionValue = 0;
    /**
     * Maps an action's start second, its jump time truncated to int, to that action. When two
     * actions share a second, the later one in the list overwrites the earlier.
     */
    HashMap<Integer, TrainActionBean> actionMap = new HashMap<Integer, TrainActionBean>();
    /**
     * Start seconds already handled since the last clear, so repeated position events for one
     * second trigger an action only once. The seek methods clear it so an action can fire again.
     */
    private HashMap<Integer, Integer> processMap = new HashMap<>();
    Random rand = new Random();
    /**
     * Scratch buffers that splitMinutesSeconds leaves holding a single 0 when the matching part is
     * below 10; callers append the numbers after them.
     */
    StringBuffer minuteIndicator = new StringBuffer();
    StringBuffer secondIndicator = new StringBuffer();
    boolean isPausedByFloat;
    String extraTitle;
    String extraSubtitle;
    private UMWXHandler wxCircleHandler;
    private UMWXHandler wxHandler;
    private QZoneSsoHandler qZoneSsoHandler;
    private SinaSsoHandler sinaSsoHandler;
    //友盟分享
    private final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    /**
     * Receives the outcome of each postShare call in the four share methods.
     */
    private SocializeListeners.SnsPostListener mSnsPostListener = new ShareResultListener(this);

    @InjectView(R.id.activity_video_play_file_progress_bar)
    ProgressBar videoProgressBar;
    @InjectView(R.id.activity_video_play_train_action_progress)
    ProgressBar trainActionProgressBar;
    @InjectView(R.id.activity_video_play_tv_video_total_time_value)
    TextView tvTotalTimeValue;
    @InjectView(R.id.activity_video_play_tv_train_action_value)
    TextView tvTrainActionValue;
    @InjectView(R.id.activity_video_play_tv_single_train_action_time)
    TextView tvSingleTrainActionTime;
    @InjectView(R.id.activity_video_play_surface_view_container)
    SurfaceView surfaceView;
    @InjectView(R.id.activity_video_play_fl_video_zone_container)
    FrameLayout flVideoZoneContainer;
    @InjectView(R.id.activity_video_play_fl_progress_bar_container)
    RelativeLayout progressBarContainer;
    @InjectView(R.id.activity_video_play_ll_whole_container)
    LinearLayout wholeContainer;
    // 底层浮动划步图层
    @InjectView(R.id.layout_video_play_float_sleep_view_rl_include_container)
    RelativeLayout rlFloatSleepViewContainer;
    // 划步显示中的，专业头像
    @InjectView(R.id.layout_video_play_float_sleep_view_avatar)
    SimpleDraweeView floatSleepCoachAvatar;
    // 划步显示中的动作名称
    @InjectView(R.id.layout_video_play_float_sleep_view_tv_action_name)
    TextView tvFloatSleepActionName;
    @InjectView(R.id.layout_video_play_float_sleep_view_tv_coach)
    TextView tvFloatSleepCoachName;
    // 划步显示中的计时说明第一个动作提示
    @InjectView(R.id.layout_video_play_float_sleep_view_tv_first_title_name)
    TextView tvFloatSleepFirstTitleName;
    // 划步显示中的计时说明最后一个动作提示
    @InjectView(R.id.layout_video_play_float_sleep_view_tv_second_title_name)
    TextView tvFloatSleepSecondTitleName;
    // 划步显示中的计时
    @InjectView(R.id.layout_video_play_float_sleep_view_tv_count_down_timer)
    TextView tvFloatSleepCountDownTimer;
    // 浮动暂停显示层容器
    @InjectView(R.id.layout_video_play_float_pause_view_rl_include_container)
    RelativeLayout rlFloatPauseViewContainer;
    // 浮动暂停显示层 - 显示专业教练或者大神说的话
    @InjectView(R.id.layout_video_play_float_pause_tv_saying_title_name)
    TextView tvFloatPauseSayingTitleName;
    // 浮动暂停显示层 - 显示专业教练或者大神说的话 - 作者名称
    @InjectView(R.id.layout_video_play_float_pause_tv_saying_author)
    TextView tvFloatPauseSayingAuthor;
    // 显示浮动暂停的当前动作名称
    @InjectView(R.id.layout_video_play_float_pause_tv_current_action_text_content)
    TextView tvFloatPauseCurrentActionContent;
    @InjectView(R.id.layout_video_play_float_share_view_rl_include_container)
    RelativeLayout rlFloatShareViewContainer;
    @InjectView(R.id.layout_video_play_float_share_view_tv_train_number_value)
    TextView tvFloatShareViewTrainNum;
    @InjectView(R.id.layout_video_play_float_share_tv_train_time)
    TextView tvFloatShareViewTrainTime;
    @InjectView(R.id.layout_video_play_float_share_tv_calorie)
    TextView tvFloatShareViewTrainCalorie;

    /**
     * Seconds left of the current action, kept by its countdown, or the length of an action reached
     * while the pause overlay was up. Continue restarts the action countdown from this value.
     */
    int actionTime;


    /**
     * Order matters here. Views must be injected before initPlayback touches them. The bus is
     * registered before the player starts so that its events are received from the first one.
     * initActionMarkers needs the duration and trainActions that initPlayback sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initPlayback();
        initActionMarkers();
        initShareApis();
        loadAdages();
    }

    /**
     * Reads the plan and video path from the intent extras, fills actionMap and builds the share
     * link. It then starts the player, the one-second process timer and the first action's
     * countdown, and sets the counter label to 0/N. It expects a themePlanBean extra with at least
     * one action.
     */
    private void initPlayback() {
        mRequestQueue = FApplication.requestQueue;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            themePlan = (ThemePlanBean) bundle
                    .getSerializable("themePlanBean");
            videoPath = bundle.getString("videoPath");
            trainActions = themePlan.getPlanActionModelList();
            Iterator<TrainActionBean> iterator = trainActions.iterator();
            while (iterator.hasNext()) {
                TrainActionBean bean = iterator.next();
                // Truncation to whole seconds turns a jump time of 12.7 into key 12, matching the
                // int seconds that position events carry.
                int key = (int) bean.getJumpTime();
                actionMap.put(key, bean);
            }
        }
        //设置分享url
        shareUrl = new StringBuffer().append(ApiEndpoints.planShareUrl()).append("?").append("planId=")
                .append(themePlan.getPlanId())
                .append("&u=")
                .append(UserPreferences.getInstance(this, "login_info_preferences").getU()).toString();
        gestureDetector = new GestureDetector(this, new GestureListener());
        flVideoZoneContainer.setOnTouchListener(new FloatTouchListener(this));
        duration = themePlan.getTime();
        if (trainActions != null) {
            firstTrainActionTime = (int) (trainActions.get(0).getTime());
        }
        if (videoPath != null) {
            initVideoPlayer();
        }
        initTimer();
        // The process task runs on the Timer's background thread every 1000 ms, first firing one
        // second from now.
        mTimer.scheduleAtFixedRate(timerTask, 1000, 1000);
        // The first action's countdown starts at once, while the counter still reads 0 until the
        // first start second is reported.
        startTrainCountDown(firstTrainActionTime);
        tvTrainActionValue.setText(trainActionValue + "/" + trainActions.size());
        trainActionProgressBar.setMax(trainActions.size());
        trainActionProgressBar.setProgress(trainActionValue);
    }


    private void initTimer() {
        mTimer = new Timer();
        timerTask = new ProcessCounterTask(this);
    }


    /**
     * Splits totalSeconds into minutes and seconds and resets each indicator buffer to a single 0
     * if its part is below 10, or to empty otherwise. For example, 125 gives {2, 5} with both
     * buffers holding 0, which onActionChanged joins into 02:05. 605 gives {10, 5}, an empty
     * minute buffer and 10:05.
     */
    final int[] splitMinutesSeconds(
            int totalSeconds) {
        int[] result = new int[2];
        if (minuteIndicator != null) {
            minuteIndicator.delete(0, minuteIndicator.length());
        }
        if (secondIndicator != null) {
            secondIndicator.delete(0, secondIndicator.length());
        }
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - minutes * 60;
        if (minutes < 10) {
            if (minuteIndicator != null) {
                minuteIndicator.append("0");
            }
        }
        if (seconds < 10) {
            if (secondIndicator != null) {
                secondIndicator.append("0");
            }
        }
        result[0] = minutes;
        result[1] = seconds;
        return result;
    }

    /**
     * Registers two WeChat handlers with the UMeng social SDK, one flagged for the circle feed,
     * plus QZone and Sina, so postShare can reach those platforms. Compress toasts are turned off
     * for both WeChat handlers.
     */
    private void initShareApis() {
        String shareApi = "YOUR_WEIXIN_APP_ID";
        String shareApiSecret = "YOUR_WEIXIN_APP_SECRET";
        wxCircleHandler = new UMWXHandler(this, shareApi, shareApiSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.showCompressToast(false);

        wxHandler = new UMWXHandler(this, shareApi, shareApiSecret);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);

        String qAppId = "YOUR_QQ_APP_ID";
        String qAppSecret = "YOUR_QQ_APP_KEY";
        qZoneSsoHandler = new QZoneSsoHandler(this, qAppId, qAppSecret);
        qZoneSsoHandler.addToSocialSDK();
        sinaSsoHandler = new SinaSsoHandler(this);
        sinaSsoHandler.addToSocialSDK();
    }

    /**
     * Draws a 4-pixel vertical marker in progressBarContainer for each action start, scaling
     * seconds to screen pixels. For example, a 1080-pixel-wide screen and a duration of 540 give
     * widthRate 2.0. An action jumping at 135 s then gets left 270, and minus 4 that is 266, which
     * puts the marker's right edge on the start point.
     */
    private void initActionMarkers() {
        float widthRate = getWindowManager().getDefaultDisplay().getWidth()
                / (float) duration;
        for (int i = 0; i < trainActions.size(); i++) {
            int left = (int) ((int) trainActions.get(i).getJumpTime() * widthRate);
            // The first action's marker always sits at the left edge, whatever its jump time.
            if (i == 0) {
                RelativeLayout rl = new RelativeLayout(this);
                rl.setBackgroundColor(getResources()
                        .getColor(R.color.video_play_bottom_progress_bar_action_point_color));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(4,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, 0, 0);
                progressBarContainer.addView(rl, lp);
            } else {
                RelativeLayout rl = new RelativeLayout(this);
                rl.setBackgroundColor(getResources()
                        .getColor(R.color.video_play_bottom_progress_bar_action_point_color));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(4,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                left -= 4;
                lp.setMargins(left, 0, 0, 0);
                progressBarContainer.addView(rl, lp);
            }
        }
    }

    private void initVideoPlayer() {
        videoProgressBar.setMax(duration);
        mVideoController = new VideoPlayerController(this, surfaceView,
                videoProgressBar);
        mVideoController.play(videoPath);
    }


    /**
     * EventBus delivers this on the main thread, so the text can be set directly. Only
     * video_process_counter_state is handled here, and its content becomes the total time; other
     * messages of the same event type are handled in onEvent.
     */
    public void onEventMainThread(MessageEvent event) {
        String eventTypeState = event.message;
        String eventContent = event.content;
        if ("video_process_counter_state".equals(eventTypeState)) {
            LogUtil.e("onEventMainThread", "" + eventContent);
            tvTotalTimeValue.setText(eventContent);
        }
    }

    /**
     * Cancels any running total-time countdown before starting a new one of time seconds that
     * ticks every second, so only one runs at a time.
     */
    public void startTotalTimeCountDown(int time) {
        if (mTotalTimeCountDown != null) {
            mTotalTimeCountDown.cancel();
        }
        mTotalTimeCountDown = new TotalTimeCountDownTimer(this, time * 1000, 1000).start();
    }

    /**
     * Uses the same pattern for the current action: time is in seconds, and replacing the timer
     * keeps one action countdown alive at a time.
     */
    public void startTrainCountDown(int time) {
        if (mTrainCountDown != null) {
            mTrainCountDown.cancel();
        }
        mTrainCountDown = new SingleTrainCountDownTimer(this, time*1000, 1000).start();
    }

    @OnClick(R.id.activity_video_play_iv_before_button)
    public void beforeTrainAction() {
        // On the first action, or before it is reached, there is no earlier jump time to seek to,
        // so only a notice is shown.
        if (trainActionValue <= 1) {
            CommonUtils.showShortToast(this, getResources().
                    getString(R.string.layout_video_play_first_train_action_notice_title_name));
        } else {
            seekToPreviousAction();
        }
    }

    /**
     * Moves the counter back by one and seeks to the jump time of the action that is now current.
     * For example, on action 3 of 5 the counter becomes 2 and the video seeks to
     * trainActions.get(1).getJumpTime() seconds, times 1000 for milliseconds. Clearing processMap
     * lets that start second fire again, and goBack makes the next onActionChanged keep the
     * counter at 2.
     */
    public void seekToPreviousAction() {
        goBack = true;
        currentSecond = mVideoController.getCurrentPosition() / 1000;
        if (trainActionValue == trainActions.size()) {
            if (processMap != null) {
                processMap.clear();
            }
            trainActionValue -= 1;
            int seekPosition = (int) (1000 * trainActions.get(trainActionValue - 1).getJumpTime());
            mVideoController.seekTo(seekPosition);
        } else {
            trainActionValue -= 1;
            int seekPosition = (int) (1000 * trainActions.get(trainActionValue - 1).getJumpTime());
            if (processMap != null) {
                processMap.clear();
            }
            mVideoController.seekTo(seekPosition);
        }
    }

    /**
     * On the last action there is no later start to seek to, so only a notice is shown.
     */
    @OnClick(R.id.activity_video_play_iv_next_button)
    public void nextTrainAction() {
        if (trainActionValue == trainActions.size()) {
            CommonUtils.showShortToast(this, getResources().
                    getString(R.string.layout_video_play_last_train_action_notice_title_name));
        } else {
            seekToNextAction();
        }
    }

    /**
     * Seeks to the start of the action after the current one. With the 1-based counter at v, list
     * index v is the next action, so v = 0 seeks to the first action. The counter is not changed
     * here; it advances in onActionChanged once that start second is reported.
     */
    public void seekToNextAction() {
        int seekPosition = (int) (1000 * trainActions.get(trainActionValue).getJumpTime());
        currentSecond = mVideoController.getCurrentPosition() / 1000;
        mVideoController.seekTo(seekPosition);
        if (trainActions.size() == trainActionValue) {
            if (processMap != null) {
                processMap.clear();
            }
        }
    }

    /**
     * EventBus calls this on the posting thread, which is why the UI work for an action start goes
     * through runOnUiThread. The UMeng share toast is switched off on every event. The other
     * messages report completion, ask for a share to one platform, or finish the screen.
     */
    public void onEvent(MessageEvent event) {
        mController.getConfig().closeToast();
        String message = event.message;
        if ("video_current_position_change_state".equals(message)) {
            int second = event.position;
            if (actionMap != null) {
                if (actionMap.get(second) != null) {
                    // A second that already has an entry was handled earlier, so repeated position
                    // events for it do nothing.
                    if (processMap.get(second) == null) {
                        processMap.put(second, second);
                        runOnUiThread(new TrainActionRunnable(this,
                                second));
                    }
                }
            }
        } else if ("video_play_on_completion_state".equals(message)) {
            // Completion reports the plan first and then shows the share overlay, which also
            // releases the player.
            reportTrainComplete();
            showFloatShareView();
        } else if ("share_to_wei_xin_circle".equals(message)) {
            shareToWeiXinCircle();
        } else if ("share_to_wei_xin".equals(message)) {
            shareToWeiXin();
        } else if ("share_to_sina".equals(message)) {
            shareToSina();
        } else if ("share_to_qzone".equals(message)) {
            shareToQzone();
        } else if ("close_self_by_token_overdue".equals(message)) {
            finish();
        }
    }

    /**
     * Sends a POST with no body to the adage list endpoint when online; AdageResponseListener and
     * AdageErrorListener receive the outcome. Offline, nothing is sent, and extraTitle and
     * extraSubtitle keep whatever they already hold.
     */
    private void loadAdages() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.adageListUrl(), (JSONObject) null,
                    new AdageResponseListener(this), new AdageErrorListener(this));
            mRequestQueue.add(request);
            mRequestQueue.start();
        }
    }

    /**
     * Posts token, planId and themeId as JSON to the plan sync endpoint. Unlike recordShare, it
     * skips silently when offline.
     */
    private void reportTrainComplete() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", UserPreferences.getInstance(
                    this,
                    "login_info_preferences").getTokenId());
            map.put("planId", themePlan.getPlanId() + "");
            map.put("themeId", themePlan.getThemeId() + "");
            JSONObject jsonObject = new JSONObject(map);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, ApiEndpoints.syncPlanUrl(), jsonObject,
                    new SyncProgressResponseListener(this), new TrainCompletionErrorListener(this));
            mRequestQueue.add(jsonObjectRequest);
            mRequestQueue.start();
        }
    }

    /**
     * Each share method posts whatever shareTitle and mBitmap hold at call time; this class never
     * assigns either itself. Sina gets plain text with the share link appended plus mBitmap as the
     * image, and a fresh SinaSsoHandler is set on the config before posting.
     */
    private void shareToSina() {
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(shareTitle + "详情点我 -> " + shareUrl);
        sinaContent.setShareImage(new UMImage(this, mBitmap));
        mController.setShareMedia(sinaContent);
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.postShare(this, SHARE_MEDIA.SINA, mSnsPostListener);
    }

    /**
     * Circle content uses shareTitle as both its text and its title, and links to shareUrl.
     */
    private void shareToWeiXinCircle() {
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareTitle);
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareImage(new UMImage(this, mBitmap));
        circleMedia.setTargetUrl(shareUrl);
        mController.setShareMedia(circleMedia);
        mController.postShare(this,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                mSnsPostListener);
    }

    private void shareToWeiXin() {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareTitle);
        weixinContent.setShareImage(new UMImage(this, mBitmap));
        weixinContent.setTargetUrl(shareUrl);
        mController.setShareMedia(weixinContent);
        mController.postShare(this, SHARE_MEDIA.WEIXIN,
                mSnsPostListener);
    }


    private void shareToQzone() {
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTitle(shareTitle);
        qzone.setShareContent(shareTitle);
        qzone.setShareImage(new UMImage(this, mBitmap));
        qzone.setTargetUrl(shareUrl);
        mController.setShareMedia(qzone);
        mController.postShare(this, SHARE_MEDIA.QZONE,
                mSnsPostListener);
    }

    /**
     * Handles the arrival at an action's start. It always tries the sleep overlay first, then
     * either keeps the counter after a backward seek or advances it by one. While the video plays,
     * it restarts the action countdown with the action's length. While the pause overlay is up, it
     * stores that length in actionTime for continue and shows currentSecond as mm:ss.
     */
    public void onActionChanged(TrainActionBean trainAction) {
        showFloatSleepView(trainAction);
        if (goBack) {
            trainActionProgressBar.setProgress(trainActionValue);
            tvTrainActionValue.setText(trainActionValue + "/"
                    + trainActions.size());
            LogUtil.e("VideoPlayActivity--->>>currentTrainAction: ",
                    "" + trainActionValue);
            // The counter is 1-based, so the current action sits at list index trainActionValue -
            // 1.
            int time = (int) trainActions.get(trainActionValue - 1).getTime();
            if (mVideoController != null) {
                if (mVideoController.isPlaying()) {
                    startTrainCountDown(time);
                } else if (rlFloatPauseViewContainer.getVisibility() == View.VISIBLE) {
                    actionTime = time;
                    tvSingleTrainActionTime.setText(CommonUtils.formatMs(actionTime));
                    int[] helpIndicatorTime = splitMinutesSeconds(currentSecond);
                    if (minuteIndicator != null
                            && secondIndicator != null) {
                        minuteIndicator.append(helpIndicatorTime[0]).append(":").append(secondIndicator)
                                .append(helpIndicatorTime[1]);
                        tvTotalTimeValue.setText(minuteIndicator.toString());
                    }
                }
            }
            goBack = false;
            return;
        }
        // The counter stops at the last action, so 5/5 stays 5/5, and it never advances when the
        // first action has length 0.
        if (trainActionValue == trainActions.size() || firstTrainActionTime == 0) {
            return;
        }
        // For example, with 5 actions a counter of 2 becomes 3, the label reads 3/5, and the
        // countdown uses trainActions.get(2).getTime().
        trainActionValue += 1;
        trainActionProgressBar.setProgress(trainActionValue);
        tvTrainActionValue.setText(trainActionValue + "/"
                + trainActions.size());
        int time = (int) trainActions.get(trainActionValue - 1).getTime();

        if (mVideoController != null) {
            if (mVideoController.isPlaying()) {
                startTrainCountDown(time);
            } else {
                if (rlFloatPauseViewContainer.getVisibility() == View.VISIBLE) {
                    actionTime = time;
                    tvSingleTrainActionTime.setText(
                            CommonUtils.formatMs(actionTime));
                    int[] helpIndicatorTime = splitMinutesSeconds(currentSecond);
                    if (minuteIndicator != null
                            && secondIndicator != null) {
                        minuteIndicator.append(helpIndicatorTime[0])
                                .append(":").append(secondIndicator)
                                .append(helpIndicatorTime[1]);
                        tvTotalTimeValue.setText(minuteIndicator.toString());

                    }
                }
            }
        }
    }

    /**
     * 显示浮动休眠层
     */
    public void showFloatSleepView(TrainActionBean trainAction) {
        LogUtil.e("VideoPlayActivity-->showFloatSleepView: ", "show");
        // The pause overlay takes precedence: while it is visible, the sleep overlay is not shown
        // for the new action.
        if (rlFloatPauseViewContainer != null) {
            if (rlFloatPauseViewContainer.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // When an overlay is already on screen, its countdown is cancelled so that two sleep
        // countdowns never run together.
        if (rlFloatSleepViewContainer.getVisibility() == View.VISIBLE) {
            rlFloatSleepViewContainer.setVisibility(View.GONE);
            if (sleepCountDown != null) {
                sleepCountDown.cancel();
            }
        }
        rlFloatSleepViewContainer.setVisibility(View.VISIBLE);
        if (themePlan != null) {
            if (themePlan.getCoachHeadImage() != null) {
                mCoachHeadUri = Uri.parse(themePlan.getCoachHeadImage());
                floatSleepCoachAvatar.setImageURI(mCoachHeadUri);

            }
            if (trainAction != null) {
                tvFloatSleepActionName.setText(
                        trainAction.getActionName());
            }
            if (themePlan.getCoachName() != null
                    && !"".equals(themePlan.getCoachName())) {
                tvFloatSleepCoachName.setText("教练 - "
                        + themePlan.getCoachName());
            }
        }
        // The ready time in seconds becomes the sleep countdown length, so 10 gives 10000 ms
        // ticking every second.
        int length = (int) trainAction.getReadyTime();
        sleepCountDown = new FloatSleepCountDownTimer(this, length * 1000, 1000).start();
    }

    /**
     * Swaps the sleep overlay for the pause overlay and stops the action countdown. It needs the
     * counter at 1 or more, since it reads the action at trainActionValue - 1.
     */
    public void showFloatPauseView() {
        rlFloatSleepViewContainer.setVisibility(View.GONE);
        isPausedByFloat = true;
        if (mTrainCountDown != null) {
            mTrainCountDown.cancel();
            mTrainCountDown = null;
        }
        rlFloatPauseViewContainer.setVisibility(View.VISIBLE);
        tvFloatPauseCurrentActionContent.setText(
                trainActions.get(trainActionValue - 1).getActionName());
        // The adage that loadAdages picked.
        tvFloatPauseSayingTitleName.setText(extraTitle);
        tvFloatPauseSayingAuthor.setText(extraSubtitle);
    }


    /**
     * Shows the plan day, the length in whole minutes (545 s shows as 9) and the calories, then
     * releases the player.
     */
    public void showFloatShareView() {
        rlFloatShareViewContainer.setVisibility(View.VISIBLE);
        tvFloatShareViewTrainNum.setText("完成了第" + themePlan.getPlanSeq() + "天的训练");
        tvFloatShareViewTrainTime.setText((duration / 60) + "分钟");
        tvFloatShareViewTrainCalorie.setText(themePlan.getPlanCalorie() + "");
        if (mVideoController != null) {
            mVideoController.release();
        }
    }

    
    /** ************************************************浮动分享层按钮相应的点击事件 **************************************** */

    @OnClick(R.id.layout_video_play_float_share_view_iv_close)
    public void closeFloatShare() {
        // Closing the share overlay also closes the screen.
        rlFloatShareViewContainer.setVisibility(View.GONE);
        finish();
    }

    /**
     * Each share button only fetches the share page, passing its platform flag on to the response
     * listener.
     */
    @OnClick(R.id.layout_video_play_float_share_iv_weixin_circle)
    public void floatShareToWeiXinCircle() {
        requestShareContent("share_to_wei_xin_circle");
    }

    @OnClick(R.id.layout_video_play_float_share_iv_weixin)
    public void floatShareToWeiXin() {
        requestShareContent("share_to_wei_xin");
    }

    @OnClick(R.id.layout_video_play_float_share_iv_sina)
    public void floatShareToSina() {
        requestShareContent("share_to_sina");
    }

    @OnClick(R.id.layout_video_play_float_share_iv_qzone)
    public void floatShareToQzone() {
        requestShareContent("share_to_qzone");
    }

    /** ************************************************浮动暂停树立按钮相应的点击事件 **************************************** */
    @OnClick(R.id.layout_video_play_float_pause_iv_continue)
    public void floatPauseViewContinue() {
        // Records the resume position in currentSecond, then restarts the action countdown from
        // actionTime before resuming the video.
        rlFloatPauseViewContainer.setVisibility(View.GONE);
        currentSecond = mVideoController.getCurrentPosition() / 1000;
        isPausedByFloat = false;
        startTrainCountDown(actionTime);
        mVideoController.start();
    }

    /**
     * Quitting from the pause overlay finishes the activity, and onDestroy then releases the
     * player and timers.
     */
    @OnClick(R.id.layout_video_play_float_pause_iv_quit)
    public void floatPauseViewQuit() {
        rlFloatPauseViewContainer.setVisibility(View.GONE);
        finish();
    }

    /**
     * Reports a share to the share-success endpoint with token, planId, shareType 1, the u value,
     * and platformCode as platformType. Offline, it shows a network notice and sends nothing.
     */
    final void recordShare(int platformCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources()
                    .getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserPreferences.getInstance(
                this,
                "login_info_preferences").getTokenId());
        map.put("planId", themePlan.getPlanId() + "");
        map.put("shareType", "1");
        map.put("u", UserPreferences.getInstance(this, "login_info_preferences").getU());
        map.put("platformType", platformCode + "");
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, ApiEndpoints.shareSuccessUrl(), jsonObject,
                new ShareResponseListener(this), new ShareErrorFinishListener(this));
        mRequestQueue.add(jsonObjectRequest);
        mRequestQueue.start();
    }

    /**
     * Sends a GET for the share page as a string. ShareHtmlResponseListener receives the body
     * together with shareFlag, and ShareEmptyErrorListener receives any failure. No network check
     * is made here, unlike in recordShare.
     */
    public void requestShareContent(String shareFlag) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, shareUrl,
                new ShareHtmlResponseListener(this, shareFlag), new ShareEmptyErrorListener(this));
        mRequestQueue.add(stringRequest);
        mRequestQueue.start();
    }

    /**
     * As an inner class it reaches the activity's player controller directly.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        final VideoPlayActivity activity = VideoPlayActivity.this;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.e("videoPlayActivity---->", "onSingleTapUp");
            return super.onSingleTapUp(e);
        }

        /**
         * Returning true reports the down event as consumed. A touch listener that passes this
         * result on keeps receiving the rest of the gesture, which onSingleTapConfirmed needs.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil.e("videoPlayActivity---->", "onDown");
            return true;
        }

        /**
         * A confirmed single tap pauses the video and posts VideoPlayTaskRunnable only while it is
         * playing; a tap while paused does nothing here.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.e("videoPlayActivity---->", "onSingleTapConfirmed");
            if (mVideoController.isPlaying()) {
                mVideoController.pause();
                runOnUiThread(new VideoPlayTaskRunnable(this));
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * On back, the player, the process timer, the action countdown and the sleep countdown are all
     * stopped before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoController != null) {
                mVideoController.release();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTrainCountDown != null) {
                mTrainCountDown.cancel();
            }
            if (sleepCountDown != null) {
                sleepCountDown.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * UMeng授权的回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the result to the SSO handler registered for this request code, so a Sina or
        // QZone login started by a share can finish. Request codes with no handler are ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Starts UMeng page and session timing, which onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoPlayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the UMeng timing and pauses a playing video, then posts
        // ActivityTaskRunnable.
        super.onPause();
        MobclickAgent.onPageEnd("VideoPlayActivity");
        MobclickAgent.onPause(this);
        if (mVideoController != null && mVideoController.isPlaying()){
            mVideoController.pause();
            runOnUiThread(new ActivityTaskRunnable(this));
        }
    }

    /**
     * Unregisters from the bus so no further events reach this activity, then stops the player,
     * the process timer and both countdowns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVideoController != null) {
            mVideoController.release();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTrainCountDown != null) {
            mTrainCountDown.cancel();
        }
        if (sleepCountDown != null) {
            sleepCountDown.cancel();
        }
    }
}
