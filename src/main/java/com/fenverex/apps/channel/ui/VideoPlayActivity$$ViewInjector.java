/*
 * Binds the video play screen's views to fields of VideoPlayActivity and wires its button clicks,
 * following ButterKnife's Injector contract. inject looks up each id in source and fails with a
 * message naming the field or method when an id is missing. It then casts each view to the field's
 * declared type and assigns it to the target. reset later nulls the same 24 view fields, but it
 * leaves the 9 click listeners that inject attached on their views.
 */
package com.fenverex.apps.channel.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter T lets one injector fill VideoPlayActivity or any subclass of it, because it
 * writes to the fields through the target typed as T. That direct assignment works only because
 * the fields are not private.
 */
public class VideoPlayActivity$$ViewInjector<T extends VideoPlayActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view takes two steps. findRequiredView fails with the quoted description when the id is
   * absent from source. castView then casts the view to the target field's type and fails with the
   * same description on a mismatch. The single local view is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_video_play_file_progress_bar, "field 'videoProgressBar'");
    target.videoProgressBar = finder.castView(view, R.id.activity_video_play_file_progress_bar, "field 'videoProgressBar'");
    view = finder.findRequiredView(source, R.id.activity_video_play_train_action_progress, "field 'trainActionProgressBar'");
    target.trainActionProgressBar = finder.castView(view, R.id.activity_video_play_train_action_progress, "field 'trainActionProgressBar'");
    // These three labels are rewritten by the activity as playback moves between actions: the
    // total time, a counter such as 3/5, and the current action's remaining time.
    view = finder.findRequiredView(source, R.id.activity_video_play_tv_video_total_time_value, "field 'tvTotalTimeValue'");
    target.tvTotalTimeValue = finder.castView(view, R.id.activity_video_play_tv_video_total_time_value, "field 'tvTotalTimeValue'");
    view = finder.findRequiredView(source, R.id.activity_video_play_tv_train_action_value, "field 'tvTrainActionValue'");
    target.tvTrainActionValue = finder.castView(view, R.id.activity_video_play_tv_train_action_value, "field 'tvTrainActionValue'");
    view = finder.findRequiredView(source, R.id.activity_video_play_tv_single_train_action_time, "field 'tvSingleTrainActionTime'");
    target.tvSingleTrainActionTime = finder.castView(view, R.id.activity_video_play_tv_single_train_action_time, "field 'tvSingleTrainActionTime'");
    // This is the surface the video is drawn on. The activity passes this field to its player
    // controller, so a wrong id here breaks playback and not just a label.
    view = finder.findRequiredView(source, R.id.activity_video_play_surface_view_container, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.activity_video_play_surface_view_container, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.activity_video_play_fl_video_zone_container, "field 'flVideoZoneContainer'");
    target.flVideoZoneContainer = finder.castView(view, R.id.activity_video_play_fl_video_zone_container, "field 'flVideoZoneContainer'");
    view = finder.findRequiredView(source, R.id.activity_video_play_fl_progress_bar_container, "field 'progressBarContainer'");
    target.progressBarContainer = finder.castView(view, R.id.activity_video_play_fl_progress_bar_container, "field 'progressBarContainer'");
    view = finder.findRequiredView(source, R.id.activity_video_play_ll_whole_container, "field 'wholeContainer'");
    target.wholeContainer = finder.castView(view, R.id.activity_video_play_ll_whole_container, "field 'wholeContainer'");
    // The ids from here to the last field belong to the sleep, pause and share overlays. They are
    // required too, so each overlay's views must exist in the inflated hierarchy even while the
    // overlay is hidden.
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_rl_include_container, "field 'rlFloatSleepViewContainer'");
    target.rlFloatSleepViewContainer = finder.castView(view, R.id.layout_video_play_float_sleep_view_rl_include_container, "field 'rlFloatSleepViewContainer'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_avatar, "field 'floatSleepCoachAvatar'");
    target.floatSleepCoachAvatar = finder.castView(view, R.id.layout_video_play_float_sleep_view_avatar, "field 'floatSleepCoachAvatar'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_tv_action_name, "field 'tvFloatSleepActionName'");
    target.tvFloatSleepActionName = finder.castView(view, R.id.layout_video_play_float_sleep_view_tv_action_name, "field 'tvFloatSleepActionName'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_tv_coach, "field 'tvFloatSleepCoachName'");
    target.tvFloatSleepCoachName = finder.castView(view, R.id.layout_video_play_float_sleep_view_tv_coach, "field 'tvFloatSleepCoachName'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_tv_first_title_name, "field 'tvFloatSleepFirstTitleName'");
    target.tvFloatSleepFirstTitleName = finder.castView(view, R.id.layout_video_play_float_sleep_view_tv_first_title_name, "field 'tvFloatSleepFirstTitleName'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_tv_second_title_name, "field 'tvFloatSleepSecondTitleName'");
    target.tvFloatSleepSecondTitleName = finder.castView(view, R.id.layout_video_play_float_sleep_view_tv_second_title_name, "field 'tvFloatSleepSecondTitleName'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_sleep_view_tv_count_down_timer, "field 'tvFloatSleepCountDownTimer'");
    target.tvFloatSleepCountDownTimer = finder.castView(view, R.id.layout_video_play_float_sleep_view_tv_count_down_timer, "field 'tvFloatSleepCountDownTimer'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_view_rl_include_container, "field 'rlFloatPauseViewContainer'");
    target.rlFloatPauseViewContainer = finder.castView(view, R.id.layout_video_play_float_pause_view_rl_include_container, "field 'rlFloatPauseViewContainer'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_tv_saying_title_name, "field 'tvFloatPauseSayingTitleName'");
    target.tvFloatPauseSayingTitleName = finder.castView(view, R.id.layout_video_play_float_pause_tv_saying_title_name, "field 'tvFloatPauseSayingTitleName'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_tv_saying_author, "field 'tvFloatPauseSayingAuthor'");
    target.tvFloatPauseSayingAuthor = finder.castView(view, R.id.layout_video_play_float_pause_tv_saying_author, "field 'tvFloatPauseSayingAuthor'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_tv_current_action_text_content, "field 'tvFloatPauseCurrentActionContent'");
    target.tvFloatPauseCurrentActionContent = finder.castView(view, R.id.layout_video_play_float_pause_tv_current_action_text_content, "field 'tvFloatPauseCurrentActionContent'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_view_rl_include_container, "field 'rlFloatShareViewContainer'");
    target.rlFloatShareViewContainer = finder.castView(view, R.id.layout_video_play_float_share_view_rl_include_container, "field 'rlFloatShareViewContainer'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_view_tv_train_number_value, "field 'tvFloatShareViewTrainNum'");
    target.tvFloatShareViewTrainNum = finder.castView(view, R.id.layout_video_play_float_share_view_tv_train_number_value, "field 'tvFloatShareViewTrainNum'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_tv_train_time, "field 'tvFloatShareViewTrainTime'");
    target.tvFloatShareViewTrainTime = finder.castView(view, R.id.layout_video_play_float_share_tv_train_time, "field 'tvFloatShareViewTrainTime'");
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_tv_calorie, "field 'tvFloatShareViewTrainCalorie'");
    target.tvFloatShareViewTrainCalorie = finder.castView(view, R.id.layout_video_play_float_share_tv_calorie, "field 'tvFloatShareViewTrainCalorie'");
    // Click bindings start here. Each id matches an @OnClick method in VideoPlayActivity, and each
    // listener is built from this injector and the target. The quoted method name only feeds the
    // error message when the view is missing.
    view = finder.findRequiredView(source, R.id.activity_video_play_iv_before_button, "method 'beforeTrainAction'");
    view.setOnClickListener(
      new VideoBeforeTrainClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.activity_video_play_iv_next_button, "method 'nextTrainAction'");
    view.setOnClickListener(
      new VideoNextTrainClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_view_iv_close, "method 'closeFloatShare'");
    view.setOnClickListener(
      new VideoCloseShareClickListener(this, target)
    );
    // The four share buttons map to activity methods that each request the share page with their
    // own platform flag.
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_iv_weixin_circle, "method 'floatShareToWeiXinCircle'");
    view.setOnClickListener(
      new VideoWeiXinCircleClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_iv_weixin, "method 'floatShareToWeiXin'");
    view.setOnClickListener(
      new FloatShareWeiXinListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_iv_sina, "method 'floatShareToSina'");
    view.setOnClickListener(
      new FloatShareSinaListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_video_play_float_share_iv_qzone, "method 'floatShareToQzone'");
    view.setOnClickListener(
      new FloatShareQzoneListener(this, target)
    );
    // These are the pause overlay's continue and quit buttons. The matching activity methods
    // resume playback or finish the activity.
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_iv_continue, "method 'floatPauseViewContinue'");
    view.setOnClickListener(
      new FloatPauseContinueListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_video_play_float_pause_iv_quit, "method 'floatPauseViewQuit'");
    view.setOnClickListener(
      new FloatPauseQuitListener(this, target)
    );
  }

  /**
   * Clears only the view fields that inject assigned. Any use of those fields by the activity
   * after this call sees null, so it belongs after the views are no longer needed.
   */
  @Override public void reset(T target) {
    target.videoProgressBar = null;
    target.trainActionProgressBar = null;
    target.tvTotalTimeValue = null;
    target.tvTrainActionValue = null;
    target.tvSingleTrainActionTime = null;
    target.surfaceView = null;
    target.flVideoZoneContainer = null;
    target.progressBarContainer = null;
    target.wholeContainer = null;
    target.rlFloatSleepViewContainer = null;
    target.floatSleepCoachAvatar = null;
    target.tvFloatSleepActionName = null;
    target.tvFloatSleepCoachName = null;
    target.tvFloatSleepFirstTitleName = null;
    target.tvFloatSleepSecondTitleName = null;
    target.tvFloatSleepCountDownTimer = null;
    target.rlFloatPauseViewContainer = null;
    target.tvFloatPauseSayingTitleName = null;
    target.tvFloatPauseSayingAuthor = null;
    target.tvFloatPauseCurrentActionContent = null;
    target.rlFloatShareViewContainer = null;
    target.tvFloatShareViewTrainNum = null;
    target.tvFloatShareViewTrainTime = null;
    target.tvFloatShareViewTrainCalorie = null;
  }
}
