/*
 * Connects TrainDetailActivity to the views of its inflated layout and to its click callbacks.
 * inject walks a fixed list of view ids in the given source. For each one it asks the finder for
 * the view, casts it to the type of the matching activity field and stores it there. Four of those
 * views also get a click listener that calls a method on the activity. reset undoes only the field
 * half by nulling every field inject set, so inject must run before any of those fields are read.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

/**
 * The type bound lets one injector serve TrainDetailActivity and its subclasses, since every
 * assignment below goes through fields that the bound guarantees exist.
 */
public class TrainDetailActivity$$ViewInjector<T extends TrainDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error carrying the
   * quoted description. castView then checks the view against the field's declared type. target is
   * final because the anonymous listeners below capture it and call back into it on every click.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the local is overwritten, so it lands on the right view.
    View view;
    view = finder.findRequiredView(source, R.id.activity_train_detail_top_banner_background, "field 'topBannerBackground'");
    target.topBannerBackground = finder.castView(view, R.id.activity_train_detail_top_banner_background, "field 'topBannerBackground'");
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.activity_register_rl_top_bar_container, "field 'rlTopBarContainer'");
    target.rlTopBarContainer = finder.castView(view, R.id.activity_register_rl_top_bar_container, "field 'rlTopBarContainer'");
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    target.tvTopbarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    // The description names both the field and the share method because this one view serves both,
    // so a missing view reports both of its users.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_bar_right_icon, "field 'ivShareIcon' and method 'share'");
    target.ivShareIcon = finder.castView(view, R.id.common_layout_iv_top_bar_right_icon, "field 'ivShareIcon'");
    // The listener calls share on the activity instance captured at injection time, and reset does
    // not remove it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_total_time_value, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.activity_train_detail_tv_total_time_value, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_action_num_value, "field 'tvActionNum'");
    target.tvActionNum = finder.castView(view, R.id.activity_train_detail_tv_action_num_value, "field 'tvActionNum'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_train_people_number, "field 'tvTrainPeopleNum'");
    target.tvTrainPeopleNum = finder.castView(view, R.id.activity_train_detail_tv_train_people_number, "field 'tvTrainPeopleNum'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_train_name, "field 'tvTrainName'");
    target.tvTrainName = finder.castView(view, R.id.activity_train_detail_tv_train_name, "field 'tvTrainName'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_train_description, "field 'tvTrainDescription'");
    target.tvTrainDescription = finder.castView(view, R.id.activity_train_detail_tv_train_description, "field 'tvTrainDescription'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_tv_comment_value, "field 'tvCommentValue'");
    target.tvCommentValue = finder.castView(view, R.id.activity_train_detail_tv_comment_value, "field 'tvCommentValue'");
    // The play icon is both stored in ivPlayBar and made clickable. startDownload later hides it,
    // which also hides this click target.
    view = finder.findRequiredView(source, R.id.activity_train_detail_iv_play_icon, "field 'ivPlayBar' and method 'playVideo'");
    target.ivPlayBar = finder.castView(view, R.id.activity_train_detail_iv_play_icon, "field 'ivPlayBar'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.playVideo();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_train_detail_download_progress_bar, "field 'downloadProgressBar'");
    target.downloadProgressBar = finder.castView(view, R.id.activity_train_detail_download_progress_bar, "field 'downloadProgressBar'");
    // The ten avatar views are bound in order, one to ten, matching the positions that
    // bindPlanViews fills from the user list.
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_one, "field 'roundedImageViewOne'");
    target.roundedImageViewOne = finder.castView(view, R.id.activity_train_detail_avatar_list_view_one, "field 'roundedImageViewOne'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_two, "field 'roundedImageViewTwo'");
    target.roundedImageViewTwo = finder.castView(view, R.id.activity_train_detail_avatar_list_view_two, "field 'roundedImageViewTwo'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_three, "field 'roundedImageViewThree'");
    target.roundedImageViewThree = finder.castView(view, R.id.activity_train_detail_avatar_list_view_three, "field 'roundedImageViewThree'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_four, "field 'roundedImageViewFour'");
    target.roundedImageViewFour = finder.castView(view, R.id.activity_train_detail_avatar_list_view_four, "field 'roundedImageViewFour'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_five, "field 'roundedImageViewFive'");
    target.roundedImageViewFive = finder.castView(view, R.id.activity_train_detail_avatar_list_view_five, "field 'roundedImageViewFive'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_six, "field 'roundedImageViewSix'");
    target.roundedImageViewSix = finder.castView(view, R.id.activity_train_detail_avatar_list_view_six, "field 'roundedImageViewSix'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_seven, "field 'roundedImageViewSeven'");
    target.roundedImageViewSeven = finder.castView(view, R.id.activity_train_detail_avatar_list_view_seven, "field 'roundedImageViewSeven'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_eight, "field 'roundedImageViewEight'");
    target.roundedImageViewEight = finder.castView(view, R.id.activity_train_detail_avatar_list_view_eight, "field 'roundedImageViewEight'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_nine, "field 'roundedImageViewNine'");
    target.roundedImageViewNine = finder.castView(view, R.id.activity_train_detail_avatar_list_view_nine, "field 'roundedImageViewNine'");
    view = finder.findRequiredView(source, R.id.activity_train_detail_avatar_list_view_ten, "field 'roundedImageViewTen'");
    target.roundedImageViewTen = finder.castView(view, R.id.activity_train_detail_avatar_list_view_ten, "field 'roundedImageViewTen'");
    // This container is looked up only to attach a click handler, so it has no field and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.back();
        }
      });
    // The comment area follows the same pattern: a click anywhere in it calls
    // startCommentActivity.
    view = finder.findRequiredView(source, R.id.activity_train_detail_ll_comment_container, "method 'startCommentActivity'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.startCommentActivity();
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned, so the activity no longer holds the views. The
   * click listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.topBannerBackground = null;
    target.ivBack = null;
    target.rlTopBarContainer = null;
    target.tvTopbarTitleName = null;
    target.ivShareIcon = null;
    target.tvTotalTime = null;
    target.tvActionNum = null;
    target.tvTrainPeopleNum = null;
    target.tvTrainName = null;
    target.tvTrainDescription = null;
    target.tvCommentValue = null;
    target.ivPlayBar = null;
    target.downloadProgressBar = null;
    target.roundedImageViewOne = null;
    target.roundedImageViewTwo = null;
    target.roundedImageViewThree = null;
    target.roundedImageViewFour = null;
    target.roundedImageViewFive = null;
    target.roundedImageViewSix = null;
    target.roundedImageViewSeven = null;
    target.roundedImageViewEight = null;
    target.roundedImageViewNine = null;
    target.roundedImageViewTen = null;
  }
}
