/*
 * Binds the views of EditUserInfoActivity to its fields and attaches its click handlers, with no
 * state of its own between calls. inject looks up each required view by id, casts it to the
 * field's type and stores it on the target. Five of the views also get a click listener built from
 * this injector and the target, and the description string of each of those names a method of the
 * activity. reset undoes only the field assignments.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rey.material.widget.Spinner;

public class EditUserInfoActivity$$ViewInjector<T extends EditUserInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source, and the description string
    // is used in that error. castView then casts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    target.tvTopbarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_right, "field 'tvSaveUserInfo'");
    target.tvSaveUserInfo = finder.castView(view, R.id.common_layout_tv_top_bar_right, "field 'tvSaveUserInfo'");
    // The avatar is both a stored field and a click target, so its description names the field and
    // the method 'modifyAvatar'.
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_avatar, "field 'userAvatar' and method 'modifyAvatar'");
    target.userAvatar = finder.castView(view, R.id.activity_edit_user_info_avatar, "field 'userAvatar'");
    // The listener gets both this injector and the target. Its description names 'modifyAvatar'.
    view.setOnClickListener(new ModifyAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_tv_nickname_content, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.activity_edit_user_info_tv_nickname_content, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_tv_sex_content, "field 'tvSexValue'");
    target.tvSexValue = finder.castView(view, R.id.activity_edit_user_info_tv_sex_content, "field 'tvSexValue'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_tv_birthday_content, "field 'tvBirthdayContent'");
    target.tvBirthdayContent = finder.castView(view, R.id.activity_edit_user_info_tv_birthday_content, "field 'tvBirthdayContent'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_tv_height_content, "field 'tvHeightContent'");
    target.tvHeightContent = finder.castView(view, R.id.activity_edit_user_info_tv_height_content, "field 'tvHeightContent'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_tv_weight_content, "field 'tvWeightContent'");
    target.tvWeightContent = finder.castView(view, R.id.activity_edit_user_info_tv_weight_content, "field 'tvWeightContent'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_spinner_height, "field 'heightSpinner'");
    target.heightSpinner = finder.castView(view, R.id.activity_edit_user_info_spinner_height, "field 'heightSpinner'");
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_spinner_weight, "field 'weightSpinner'");
    target.weightSpinner = finder.castView(view, R.id.activity_edit_user_info_spinner_weight, "field 'weightSpinner'");
    // The back, birthday, sex and save containers are looked up only to attach listeners. None of
    // them is stored on the target.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(new EditBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_rl_birthday_container, "method 'choiceDateTime'");
    view.setOnClickListener(new DateTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_edit_user_info_rl_sex_container, "method 'modifySex'");
    view.setOnClickListener(new SexClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common_layout_rl_top_bar_right_text_container, "method 'saveUserInfo'");
    view.setOnClickListener(new SaveUserInfoClickListener(this, target));
  }

  /**
   * Sets every field that inject assigned back to null. The click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvTopbarTitleName = null;
    target.tvSaveUserInfo = null;
    target.userAvatar = null;
    target.tvNickName = null;
    target.tvSexValue = null;
    target.tvBirthdayContent = null;
    target.tvHeightContent = null;
    target.tvWeightContent = null;
    target.heightSpinner = null;
    target.weightSpinner = null;
  }
}
