/*
 * Shows one day of a training plan. It reads plan ids, the video address and a plan bean from the
 * launching intent, posts a plan-detail request, and fills the screen from planInfo through
 * bindPlanViews. Tapping play either opens a video already on disk or, after network and Wi-Fi
 * checks, starts DownloadService, with local broadcasts of one action routed to
 * longOperationReceiver. Sharing fetches the share page with Volley, and an EventBus message named
 * cut_screen_image_succeed, delivered on the main thread, opens the social share panel built from
 * shareTitle, shareBitmap and shareUrl. All HTTP work goes through the shared application request
 * queue, and the EventBus and broadcast registrations made at creation are released in onDestroy.
 */
package com.fenverex.apps.channel.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.DownloadInfo;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.service.DownloadService;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.CircleProgress;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields fall into three groups: injected views set by ButterKnife.inject, values copied from the
 * intent in initData, and state such as planInfo, shareTitle and shareUrl that the click handlers
 * expect to be set before they run.
 */
public class TrainDetailActivity extends BaseActivity {


    /**
     * 底部板块播放按钮
     */
    @InjectView(R.id.activity_train_detail_iv_play_icon)
    ImageView ivPlayBar;
    /**
     * Shown in place of ivPlayBar once startDownload runs; the two views swap visibility at that
     * point.
     */
    @InjectView(R.id.activity_train_detail_download_progress_bar)
    CircleProgress downloadProgressBar;
    @InjectView(R.id.activity_train_detail_tv_total_time_value)
    TextView tvTotalTime;
    /**
     * 动作数量
     */
    @InjectView(R.id.activity_train_detail_tv_action_num_value)
    TextView tvActionNum;
    /**
     * 当前正在训练的人数
     */
    @InjectView(R.id.activity_train_detail_tv_train_people_number)
    TextView tvTrainPeopleNum;

    /**
     * 计划名称
     */
    @InjectView(R.id.activity_train_detail_tv_train_name)
    TextView tvTrainName;
    /**
     * 动作简介描述
     */
    @InjectView(R.id.activity_train_detail_tv_train_description)
    TextView tvTrainDescription;
    @InjectView(R.id.activity_register_rl_top_bar_container)
    RelativeLayout rlTopBarContainer;
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
    TextView tvTopbarTitleName;
    /**
     * Hidden in initData, although the share click handler is bound to it.
     */
    @InjectView(R.id.common_layout_iv_top_bar_right_icon)
    ImageView ivShareIcon;
    @InjectView(R.id.common_layout_iv_top_bar_left_button)
    ImageView ivBack;
    /**
     * 顶部的底板bg图片
     */
    @InjectView(R.id.activity_train_detail_top_banner_background)
    SimpleDraweeView topBannerBackground;

    /**
     * 评论数量的值
     */
    @InjectView(R.id.activity_train_detail_tv_comment_value)
    TextView tvCommentValue;
    /**
     * 训练人群的几个人的头像
     */
    @InjectView(R.id.activity_train_detail_avatar_list_view_one)
    SimpleDraweeView roundedImageViewOne;
    @InjectView(R.id.activity_train_detail_avatar_list_view_two)
    SimpleDraweeView roundedImageViewTwo;
    @InjectView(R.id.activity_train_detail_avatar_list_view_three)
    SimpleDraweeView roundedImageViewThree;
    @InjectView(R.id.activity_train_detail_avatar_list_view_four)
    SimpleDraweeView roundedImageViewFour;
    @InjectView(R.id.activity_train_detail_avatar_list_view_five)
    SimpleDraweeView roundedImageViewFive;
    @InjectView(R.id.activity_train_detail_avatar_list_view_six)
    SimpleDraweeView roundedImageViewSix;
    @InjectView(R.id.activity_train_detail_avatar_list_view_seven)
    SimpleDraweeView roundedImageViewSeven;
    @InjectView(R.id.activity_train_detail_avatar_list_view_eight)
    SimpleDraweeView roundedImageViewEight;
    @InjectView(R.id.activity_train_detail_avatar_list_view_nine)
    SimpleDraweeView roundedImageViewNine;
    @InjectView(R.id.activity_train_detail_avatar_list_view_ten)
    SimpleDraweeView roundedImageViewTen;


    /**
     * Holds the mobile-data warning dialog built in playVideo, and is replaced each time that
     * warning is shown.
     */
    private com.afollestad.materialdialogs.MaterialDialog dialog;
    /**
     * The single share controller for this activity. onEventMainThread configures it and registers
     * shareListener on it.
     */
    private final UMSocialService socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
    private int planId;//训练计划的编号id
    private int themeId;//主题编号id
    /**
     * Only assigned from the intent extras, so it stays 0 when there are none. It is used only for
     * the title.
     */
    private int day;
    /**
     * The plan bean passed in the intent. startDownload reads its file name and video size, so it
     * must be present before a download starts.
     */
    private ThemePlanBean planBean;
    /**
     * The plan detail read by bindPlanViews, playLocalVideo, startCommentActivity and reportShare.
     * No method of this class assigns it, so it must be set from outside before any of them run.
     */
    ThemePlanBean planInfo;

    /**
     * The platform handlers are kept as fields after initSocialSdk registers them with the social
     * SDK.
     */
    private com.umeng.socialize.sso.QZoneSsoHandler qqSsoHandler;
    private com.umeng.socialize.sso.SinaSsoHandler sinaSsoHandler;
    private com.umeng.socialize.weixin.controller.UMWXHandler weixinApi;
    private com.umeng.socialize.weixin.controller.UMWXHandler weixinCircleApi;


    /**
     * The shared queue taken from FApplication in initData; every request made in this class is
     * added to it.
     */
    private com.android.volley.RequestQueue requestQueue;
    /**
     * The remote video address from the intent, handed to DownloadService as the file URL.
     */
    private String videoUrl;
    /**
     * 分享专用的链接
     */
    private String shareUrl;
    /**
     * Set in share to a bundled default drawable, and wrapped into every platform's share content
     * in onEventMainThread.
     */
    private Bitmap shareBitmap;
    /**
     * Package-private and not assigned in this class. It is used as both the title and the text of
     * the share contents.
     */
    String shareTitle;
    /**
     * The name that playVideo checks in the video directory and that playLocalVideo appends to
     * that directory.
     */
    private String videoFileName;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Package-private flag that startDownload sets to true.
     */
    boolean downloading;

    /**
     * Order matters here. Views must be injected before initData touches them, and EventBus is
     * registered before initData starts the detail request. The social handlers are set up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.inject(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        initData();
        initSocialSdk();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause for each period the screen is in
        // front.
        com.umeng.analytics.MobclickAgent.onPageStart("TrainDetailActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("TrainDetailActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Registers the download receiver, reads the launch extras, titles the screen, and then asks
     * for the plan details.
     */
    private void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach longOperationReceiver. They go through
        // LocalBroadcastManager, so they stay within the app.
        filter.addAction("LONG_OPERATION_ACTION");
        localBroadcastManager.registerReceiver(longOperationReceiver, filter);
        requestQueue = FApplication.requestQueue;
        // The share icon starts hidden, so share cannot be tapped until the icon is made visible
        // again.
        ivShareIcon.setVisibility(View.GONE);
        Bundle intentBundle = this.getIntent().getExtras();
        if (intentBundle != null) {
            // A missing key gives 0 for the ints and null for the strings and for planBean.
            day = intentBundle.getInt("day");
            themeId = intentBundle.getInt("themeId");
            planId = intentBundle.getInt("planId");
            videoUrl = intentBundle.getString("videoUrl");
            videoFileName = intentBundle.getString("videoFileName");
            planBean = (ThemePlanBean) intentBundle.getSerializable("themePlanBean");
        }
        // For day 3 the title becomes 第3天; with no extras it reads 第0天.
        tvTopbarTitleName.setText("第" + day + "天");
        // The request is sent even when the extras are missing, in which case both ids are 0.
        requestPlanDetail();
    }

    /**
     * Each platform handler is created with this activity. weixinCircleApi and weixinApi use the
     * same credentials and differ only by the extra setToCircle(true) call.
     */
    private void initSocialSdk() {
        //添加微信平台
        weixinCircleApi = new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // The circle flag is applied before addToSocialSDK registers this handler. It is the only
        // difference from weixinApi below.
        weixinCircleApi.setToCircle(true);
        weixinCircleApi.addToSocialSDK();
        weixinCircleApi.showCompressToast(false);

        weixinApi = new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        weixinApi.addToSocialSDK();
        weixinApi.showCompressToast(false);
        //添加qq平台
        qqSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        //添加新浪平台
        sinaSsoHandler = new com.umeng.socialize.sso.SinaSsoHandler(this);
        // The Sina handler takes only the context here. onEventMainThread later sets a separate
        // new SinaSsoHandler on the share config.
        sinaSsoHandler.addToSocialSDK();
    }

    /**
     * On mobile data, the saved Wi-Fi notice setting decides what happens. A value of 0 shows a
     * confirm dialog handled by TrainDetailDialogCallback, 1 downloads at once, and any other
     * value does nothing. On Wi-Fi the video downloads directly.
     */
    @OnClick(R.id.activity_train_detail_iv_play_icon)
    public void playVideo() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "train_detail_start_play_video_click");
        // The local check comes first, so a stored video plays even without a connection.
        if (FileUtil.existsInVideoDirectory(videoFileName)) {
            playLocalVideo();
        } else {
            // Only reached when the video is not on disk; offline, the tap ends with a toast.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
                return;
            }
            if (!NetworkUtils.isWifiConnected(this)) {
                // The setting is read from its preference store on every tap, so a change in
                // settings applies on the next tap.
                int settingState = UserPreferences.getInstance(this, "user_setting_info_state_preferences").getWifiNoticeSwitch();
                if (settingState == 0) {
                    dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(R.string.layout_second_popup_dialog_top_title_name)
                            .content(R.string.layout_second_popup_dialog_center_description_content)
                            .positiveText(R.string.layout_second_popup_dialog_continue_load_text_name)
                            .negativeText(R.string.layout_second_popup_dialog_alter_load_text_name)
                            .callback(new TrainDetailDialogCallback(this))
                            .show();
                } else if (settingState == 1) {
                    startDownload();
                }
            } else {
                startDownload();
            }
        }
    }

    /**
     * Swaps the play icon for the progress bar and hands a DownloadInfo to DownloadService through
     * startService. The URL comes from the intent's videoUrl, while the file name and size come
     * from planBean, which must be non-null.
     */
    public void startDownload() {
        downloading = true;
        // Hiding the play icon also removes the only click target for playVideo until the icon is
        // shown again.
        ivPlayBar.setVisibility(View.GONE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setFileUrl(videoUrl);
        // playVideo and playLocalVideo look for videoFileName, so a download is found on disk
        // later only if this plan file name matches it.
        downloadInfo.setFileName(planBean.getPlanFileName());
        downloadInfo.setFileSize(planBean.getVideoSize());
        Intent intent = new Intent(this, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", downloadInfo);
        intent.putExtras(bundle);
        // The DownloadInfo travels as a Serializable extra under the key downloadInfo.
        startService(intent);
    }


    /**
     * Created at field initialisation, so the same instance exists when initData registers it and
     * when onDestroy unregisters it.
     */
    BroadcastReceiver longOperationReceiver = new TrainDetailDownloadReceiver(this);

    /**
     * Passes planInfo and the video path to VideoPlayActivity. The path is formed by plain
     * concatenation of the directory string and videoFileName, with no separator added here.
     */
    public void playLocalVideo() {
        Intent intent = new Intent(TrainDetailActivity.this, VideoPlayActivity.class);
        intent.putExtra("themePlanBean", planInfo);
        intent.putExtra("videoPath", FileUtil.getVideoDirectory() + videoFileName);
        startActivity(intent);
    }

    /**
     * When offline it shows a toast and sends nothing. Otherwise it posts themeId, planId and the
     * login token as a JSON body, with the ids turned into strings, so themeId 3 is sent as "3".
     */
    private void requestPlanDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("themeId", "" + themeId);
        // The token comes from login_info_preferences, the same store that reportShare reads.
        params.put("token", UserPreferences.getInstance(this, "login_info_preferences").getTokenId());
        params.put("planId", "" + planId);
        JSONObject jsonContentObject = new JSONObject(params);
        com.android.volley.toolbox.JsonObjectRequest trainDetailObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                com.android.volley.Request.Method.POST, ApiEndpoints.planDetailUrl(), jsonContentObject,
                new TrainPlanResponseListener(this),
                new TrainPlanErrorListener(this));
        requestQueue.add(trainDetailObjectRequest);
        // start is called after each add, here and in the other request methods.
        requestQueue.start();
    }

    /**
     * Fills the screen from planInfo, which must be set first, and builds shareUrl, which
     * fetchShareImage later requests.
     */
    public void bindPlanViews() {
        StringBuffer buffer = new StringBuffer();
        // For planId 12 this gives the videoUrl endpoint followed by ?planId=12.
        shareUrl = buffer.append(ApiEndpoints.videoUrl()).append("?").append("planId=").append(planInfo.getPlanId()).toString();
        // Integer division drops the remainder: a time of 150 shows 2分, and anything under 60
        // shows 0分.
        int totalTime = planInfo.getTime() / 60;
        tvTotalTime.setText(totalTime + "分");
        tvActionNum.setText(planInfo.getPlanActionNum() + "个");
        tvTrainPeopleNum.setText(planInfo.getPlanPeople() + "人在练");
        tvTrainName.setText(planInfo.getPlanName());
        tvTrainDescription.setText(planInfo.getPlanDesc());
        tvCommentValue.setText("(" + planInfo.getCommentCount() + ")");
        // The banner keeps its layout image when planBg is null or empty.
        if ((planInfo.getPlanBg() != null) && !"".equals(planInfo.getPlanBg())) {
            topBannerBackground.setImageURI(Uri.parse(planInfo.getPlanBg()));
        }
        //根据返回userSimpleInfoModelList集合的情况，给头像列表设值
        int userSize = (planInfo.getUserSimpleInfoModelList() == null) ? 0 : planInfo.getUserSimpleInfoModelList().size();
        // A null list counts as 0. Each case n reads entries 0 to n-1 and fills avatar views one
        // to n in order, and a size of 0 matches no case. An entry with a null or empty head image
        // leaves its view as the layout set it, and later views are still filled. For example,
        // with size 3 and the second image empty, views one and three become visible and view two
        // does not.
        switch (userSize) {
            case 1:
                String firstUserIconUrl = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                if ((firstUserIconUrl != null) && !"".equals(firstUserIconUrl)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(firstUserIconUrl));
                }
                break;
            case 2:
                String userTwoIconUrl = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userTwoIconTwoUrl = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                if ((userTwoIconUrl != null) && !"".equals(userTwoIconUrl)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userTwoIconUrl));
                }
                if (userTwoIconTwoUrl != null && !"".equals(userTwoIconTwoUrl)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userTwoIconTwoUrl));
                }
                break;
            case 3:
                String userThreeIconOneUrl = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userThreeIconTwoUrl = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userThreeIconThreeUrl = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                if ((userThreeIconOneUrl != null) && !"".equals(userThreeIconOneUrl)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userThreeIconOneUrl));
                }
                if (userThreeIconTwoUrl != null && !"".equals(userThreeIconTwoUrl)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userThreeIconTwoUrl));
                }
                if (userThreeIconThreeUrl != null && !"".equals(userThreeIconThreeUrl)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userThreeIconThreeUrl));
                }
                break;
            case 4:
                String userfourIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userfourIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userfourIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userfourIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                if ((userfourIconOne != null) && !"".equals(userfourIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userfourIconOne));
                }
                if (userfourIconTwo != null && !"".equals(userfourIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userfourIconTwo));
                }
                if (userfourIconThree != null && !"".equals(userfourIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userfourIconThree));
                }
                if (userfourIconFour != null && !"".equals(userfourIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userfourIconFour));
                }
                break;
            case 5:
                String userFiveIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userFiveIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userFiveIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userFiveIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userFiveIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                if ((userFiveIconOne != null) && !"".equals(userFiveIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userFiveIconOne));
                }
                if (userFiveIconTwo != null && !"".equals(userFiveIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userFiveIconTwo));
                }
                if (userFiveIconThree != null && !"".equals(userFiveIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userFiveIconThree));
                }
                if (userFiveIconFour != null && !"".equals(userFiveIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userFiveIconFour));
                }
                if (userFiveIconFive != null && !"".equals(userFiveIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userFiveIconFive));
                }
                break;
            case 6:
                String userSixIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userSixIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userSixIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userSixIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userSixIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                String userSixIconSix = planInfo.getUserSimpleInfoModelList().get(5).getHeadImage();
                if ((userSixIconOne != null) && !"".equals(userSixIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userSixIconOne));
                }
                if (userSixIconTwo != null && !"".equals(userSixIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userSixIconTwo));
                }
                if (userSixIconThree != null && !"".equals(userSixIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userSixIconThree));
                }
                if (userSixIconFour != null && !"".equals(userSixIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userSixIconFour));
                }
                if (userSixIconFive != null && !"".equals(userSixIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userSixIconFive));
                }
                if (userSixIconSix != null && !"".equals(userSixIconSix)) {
                    roundedImageViewSix.setVisibility(View.VISIBLE);
                    roundedImageViewSix.setImageURI(Uri.parse(userSixIconSix));
                }
                break;
            case 7:
                String userSevenIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userSevenIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userSevenIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userSevenIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userSevenIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                String userSevenIconSix = planInfo.getUserSimpleInfoModelList().get(5).getHeadImage();
                String userSevenIconSeven = planInfo.getUserSimpleInfoModelList().get(6).getHeadImage();
                if ((userSevenIconOne != null) && !"".equals(userSevenIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userSevenIconOne));
                }
                if (userSevenIconTwo != null && !"".equals(userSevenIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userSevenIconTwo));
                }
                if (userSevenIconThree != null && !"".equals(userSevenIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userSevenIconThree));
                }
                if (userSevenIconFour != null && !"".equals(userSevenIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userSevenIconFour));
                }
                if (userSevenIconFive != null && !"".equals(userSevenIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userSevenIconFive));
                }
                if (userSevenIconSix != null && !"".equals(userSevenIconSix)) {
                    roundedImageViewSix.setVisibility(View.VISIBLE);
                    roundedImageViewSix.setImageURI(Uri.parse(userSevenIconSix));
                }
                if (userSevenIconSeven != null && !"".equals(userSevenIconSeven)) {
                    roundedImageViewSeven.setVisibility(View.VISIBLE);
                    roundedImageViewSeven.setImageURI(Uri.parse(userSevenIconSeven));
                }
                break;
            case 8:
                String userEightIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userEightIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userEightIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userEightIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userEightIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                String userEightIconSix = planInfo.getUserSimpleInfoModelList().get(5).getHeadImage();
                String userEightIconSeven = planInfo.getUserSimpleInfoModelList().get(6).getHeadImage();
                String userEightIconEight = planInfo.getUserSimpleInfoModelList().get(7).getHeadImage();
                if ((userEightIconOne != null) && !"".equals(userEightIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userEightIconOne));
                }
                if (userEightIconTwo != null && !"".equals(userEightIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userEightIconTwo));
                }
                if (userEightIconThree != null && !"".equals(userEightIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userEightIconThree));
                }
                if (userEightIconFour != null && !"".equals(userEightIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userEightIconFour));
                }
                if (userEightIconFive != null && !"".equals(userEightIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userEightIconFive));
                }
                if (userEightIconSix != null && !"".equals(userEightIconSix)) {
                    roundedImageViewSix.setVisibility(View.VISIBLE);
                    roundedImageViewSix.setImageURI(Uri.parse(userEightIconSix));
                }
                if (userEightIconSeven != null && !"".equals(userEightIconSeven)) {
                    roundedImageViewSeven.setVisibility(View.VISIBLE);
                    roundedImageViewSeven.setImageURI(Uri.parse(userEightIconSeven));
                }
                if (userEightIconEight != null && !"".equals(userEightIconEight)) {
                    roundedImageViewEight.setVisibility(View.VISIBLE);
                    roundedImageViewEight.setImageURI(Uri.parse(userEightIconEight));
                }
                break;
            case 9:
                String userNineIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userNineIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userNineIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userNineIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userNineIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                String userNineIconSix = planInfo.getUserSimpleInfoModelList().get(5).getHeadImage();
                String userNineIconSeven = planInfo.getUserSimpleInfoModelList().get(6).getHeadImage();
                String userNineIconEight = planInfo.getUserSimpleInfoModelList().get(7).getHeadImage();
                String userNineIconNine = planInfo.getUserSimpleInfoModelList().get(8).getHeadImage();
                if ((userNineIconOne != null) && !"".equals(userNineIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userNineIconOne));
                }
                if (userNineIconTwo != null && !"".equals(userNineIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userNineIconTwo));
                }
                if (userNineIconThree != null && !"".equals(userNineIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userNineIconThree));
                }
                if (userNineIconFour != null && !"".equals(userNineIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userNineIconFour));
                }
                if (userNineIconFive != null && !"".equals(userNineIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userNineIconFive));
                }
                if (userNineIconSix != null && !"".equals(userNineIconSix)) {
                    roundedImageViewSix.setVisibility(View.VISIBLE);
                    roundedImageViewSix.setImageURI(Uri.parse(userNineIconSix));
                }
                if (userNineIconSeven != null && !"".equals(userNineIconSeven)) {
                    roundedImageViewSeven.setVisibility(View.VISIBLE);
                    roundedImageViewSeven.setImageURI(Uri.parse(userNineIconSeven));
                }
                if (userNineIconEight != null && !"".equals(userNineIconEight)) {
                    roundedImageViewEight.setVisibility(View.VISIBLE);
                    roundedImageViewEight.setImageURI(Uri.parse(userNineIconEight));
                }
                if (userNineIconNine != null && !"".equals(userNineIconNine)) {
                    roundedImageViewNine.setVisibility(View.VISIBLE);
                    roundedImageViewNine.setImageURI(Uri.parse(userNineIconNine));
                }
                break;
            // This is the largest handled size. A list of 11 matches no case, so no avatar is
            // filled at all rather than the first ten.
            case 10:
                String userTenIconOne = planInfo.getUserSimpleInfoModelList().get(0).getHeadImage();
                String userTenIconTwo = planInfo.getUserSimpleInfoModelList().get(1).getHeadImage();
                String userTenIconThree = planInfo.getUserSimpleInfoModelList().get(2).getHeadImage();
                String userTenIconFour = planInfo.getUserSimpleInfoModelList().get(3).getHeadImage();
                String userTenIconFive = planInfo.getUserSimpleInfoModelList().get(4).getHeadImage();
                String userTenIconSix = planInfo.getUserSimpleInfoModelList().get(5).getHeadImage();
                String userTenIconSeven = planInfo.getUserSimpleInfoModelList().get(6).getHeadImage();
                String userTenIconEight = planInfo.getUserSimpleInfoModelList().get(7).getHeadImage();
                String userTenIconNine = planInfo.getUserSimpleInfoModelList().get(8).getHeadImage();
                String userTenIconTen = planInfo.getUserSimpleInfoModelList().get(9).getHeadImage();
                if ((userTenIconOne != null) && !"".equals(userTenIconOne)) {
                    roundedImageViewOne.setVisibility(View.VISIBLE);
                    roundedImageViewOne.setImageURI(Uri.parse(userTenIconOne));
                }
                if (userTenIconTwo != null && !"".equals(userTenIconTwo)) {
                    roundedImageViewTwo.setVisibility(View.VISIBLE);
                    roundedImageViewTwo.setImageURI(Uri.parse(userTenIconTwo));
                }
                if (userTenIconThree != null && !"".equals(userTenIconThree)) {
                    roundedImageViewThree.setVisibility(View.VISIBLE);
                    roundedImageViewThree.setImageURI(Uri.parse(userTenIconThree));
                }
                if (userTenIconFour != null && !"".equals(userTenIconFour)) {
                    roundedImageViewFour.setVisibility(View.VISIBLE);
                    roundedImageViewFour.setImageURI(Uri.parse(userTenIconFour));
                }
                if (userTenIconFive != null && !"".equals(userTenIconFive)) {
                    roundedImageViewFive.setVisibility(View.VISIBLE);
                    roundedImageViewFive.setImageURI(Uri.parse(userTenIconFive));
                }
                if (userTenIconSix != null && !"".equals(userTenIconSix)) {
                    roundedImageViewSix.setVisibility(View.VISIBLE);
                    roundedImageViewSix.setImageURI(Uri.parse(userTenIconSix));
                }
                if (userTenIconSeven != null && !"".equals(userTenIconSeven)) {
                    roundedImageViewSeven.setVisibility(View.VISIBLE);
                    roundedImageViewSeven.setImageURI(Uri.parse(userTenIconSeven));
                }
                if (userTenIconEight != null && !"".equals(userTenIconEight)) {
                    roundedImageViewEight.setVisibility(View.VISIBLE);
                    roundedImageViewEight.setImageURI(Uri.parse(userTenIconEight));
                }
                if (userTenIconNine != null && !"".equals(userTenIconNine)) {
                    roundedImageViewNine.setVisibility(View.VISIBLE);
                    roundedImageViewNine.setImageURI(Uri.parse(userTenIconNine));
                }
                if (userTenIconTen != null && !"".equals(userTenIconTen)) {
                    roundedImageViewTen.setVisibility(View.VISIBLE);
                    roundedImageViewTen.setImageURI(Uri.parse(userTenIconTen));
                }
                break;
        }
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    /**
     * Sends the id from planInfo rather than the planId from the intent, so planInfo must be set
     * before the comment area is tapped.
     */
    @OnClick(R.id.activity_train_detail_ll_comment_container)
    public void startCommentActivity() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "train_detail_comment_click");
        Intent commentIntent = new Intent(TrainDetailActivity.this, CommentActivity.class);
        commentIntent.putExtra("planId", planInfo.getPlanId());
        startActivity(commentIntent);
    }

    /**
     * Loads the bundled default drawable into shareBitmap, then requests the share page.
     */
    @OnClick(R.id.common_layout_iv_top_bar_right_icon)
    public void share() {
        com.umeng.analytics.MobclickAgent.onEvent(this, "train_detail_share_click");
        shareBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.layout_float_share_background_default_icon);
        fetchShareImage();

    }

    /**
     * Requests shareUrl as a string through the shared queue, and both listeners receive this
     * activity. shareUrl is built only in bindPlanViews, so that method must already have run.
     * When offline it only shows a toast.
     */
    public void fetchShareImage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        com.android.volley.toolbox.StringRequest sharePageRequest = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET, shareUrl,
                new TrainDetailHtmlListener(this),
                new TrainDetailHtmlErrorListener(this));
        requestQueue.add(sharePageRequest);
        requestQueue.start();
    }

    /**
     * EventBus delivers this on the posting thread. refresh_comment_count replaces the count with
     * messageEvent.state, so a state of 5 shows (5). close_self_by_token_overdue closes the
     * screen, and any other message is ignored.
     */
    public void onEvent(MessageEvent messageEvent) {
        if ("refresh_comment_count".equals(messageEvent.message)) {
            tvCommentValue.setText("(" + messageEvent.state + ")");
        } else if ("close_self_by_token_overdue".equals(messageEvent.message)) {
            finish();
        }
    }

    /**
     * Delivered on the main thread, and it handles only cut_screen_image_succeed. It configures
     * the panel, sets one content object per platform with the same title, bitmap and link, and
     * opens the panel.
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        if ("cut_screen_image_succeed".equals(messageEvent.message)) {
            // QQ and TENCENT are taken off the panel, and the remaining platforms are ordered
            // circle, WeChat, QZone, Sina.
            this.socialService.getConfig().removePlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.bean.SHARE_MEDIA.TENCENT);
            this.socialService.getConfig().closeToast();
            this.socialService.getConfig().setPlatformOrder(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE,
                    com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
                    com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
                    com.umeng.socialize.bean.SHARE_MEDIA.SINA);
            // The circle content is the only one given shareTitle as both its title and its text
            // together with the link; the WeChat content gets no title.
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(shareTitle);
            circleMedia.setTitle(shareTitle);
            circleMedia.setShareImage(new UMImage(this, shareBitmap));
            circleMedia.setTargetUrl(shareUrl);
            this.socialService.setShareMedia(circleMedia);

            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent(shareTitle);
            weixinContent.setShareImage(new UMImage(this, shareBitmap));
            weixinContent.setTargetUrl(shareUrl);
            this.socialService.setShareMedia(weixinContent);

            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setTitle(shareTitle);
            qzone.setShareContent(shareTitle);
            qzone.setShareImage(new UMImage(this, shareBitmap));
            qzone.setTargetUrl(shareUrl);
            this.socialService.setShareMedia(qzone);

            // Sina is the only content object not given shareUrl through setTargetUrl, so the link is
            // appended to its text instead. For title "T" the text becomes "T详情点我 -> " followed by
            // the URL.
            SinaShareContent sinaContent = new SinaShareContent();
            sinaContent.setShareContent(shareTitle + "详情点我 -> " + shareUrl);
            sinaContent.setShareImage(new UMImage(this, shareBitmap));
            this.socialService.setShareMedia(sinaContent);
            // A fresh SinaSsoHandler is set on the config here, distinct from the sinaSsoHandler
            // field created in initSocialSdk.
            this.socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
            this.socialService.openShare(this, false);
            // The listener is registered after openShare is called, and is registered again on
            // each handled event.
            this.socialService.getConfig().registerListener(shareListener);
        }
    }

    /**
     * A post-result listener built around this activity, registered on socialService in
     * onEventMainThread.
     */
    private SocializeListeners.SnsPostListener shareListener = new TrainShareListener(this);

    /**
     * Records a share on the server. It sends token and u from login_info_preferences, planInfo's
     * id, a fixed shareType of 0 and the given platformType, all as strings, so platformType 2 is
     * sent as "2". It is package-private, so other code in this package can call it, and planInfo
     * must be set first.
     */
    final void reportShare(int platformType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserPreferences.getInstance(this, "login_info_preferences").getTokenId());
        params.put("planId", "" + planInfo.getPlanId());
        params.put("shareType", "0");
        params.put("u", UserPreferences.getInstance(this, "login_info_preferences").getU());
        params.put("platformType", "" + platformType);
        JSONObject jsonContentObject = new JSONObject(params);
        com.android.volley.toolbox.JsonObjectRequest shareObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                com.android.volley.Request.Method.POST, ApiEndpoints.shareSuccessUrl(), jsonContentObject,
                new TrainShareResponseListener(this),
                new TrainShareErrorListener(this));
        requestQueue.add(shareObjectRequest);
        requestQueue.start();
    }

    /**
     * Both registrations made during creation are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // localBroadcastManager is null only if initData never assigned it, and in that case no
        // receiver was registered.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(longOperationReceiver);
        }
    }
}
