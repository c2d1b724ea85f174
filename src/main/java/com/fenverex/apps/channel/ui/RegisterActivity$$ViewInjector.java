/*
 * Binds the sign-up form's views to RegisterActivity fields and attaches four click listeners that
 * call back into it. Each field is found by id with findRequiredView and cast to the field's type.
 * The description string names the field or method for failure messages. The get-code and next
 * buttons are stored and given listeners from the same lookup. The back container and the
 * agreement link only get listeners. reset clears the eight fields but leaves the listeners on
 * their views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class RegisterActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject(this), with the activity as both target and source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
    target.tvTopBarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
    view = finder.findRequiredView(source, R.id.activity_register_material_edit_text_phone_number, "field 'etInputPhoneNumber'");
    target.etInputPhoneNumber = finder.castView(view, R.id.activity_register_material_edit_text_phone_number, "field 'etInputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.activity_register_material_check_number, "field 'etInputValidCode'");
    target.etInputValidCode = finder.castView(view, R.id.activity_register_material_check_number, "field 'etInputValidCode'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.activity_register_bt_get_valid_code, "field 'btGetValidCode' and method 'getValidCode'");
    target.btGetValidCode = finder.castView(view, R.id.activity_register_bt_get_valid_code, "field 'btGetValidCode'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.getValidCode();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register_material_password, "field 'etInputPassword'");
    target.etInputPassword = finder.castView(view, R.id.activity_register_material_password, "field 'etInputPassword'");
    // The checkbox field is bound from an id named for a container, and castView fails unless that
    // view is a CheckBox.
    view = finder.findRequiredView(source, R.id.activity_register_rb_container, "field 'cbUserProtocol'");
    target.cbUserProtocol = finder.castView(view, R.id.activity_register_rb_container, "field 'cbUserProtocol'");
    view = finder.findRequiredView(source, R.id.activity_register_bt_next, "field 'btRegisterNext' and method 'registerNext'");
    target.btRegisterNext = finder.castView(view, R.id.activity_register_bt_next, "field 'btRegisterNext'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.registerNext();
        }
      });
    // Back is handled on the container around the top-bar button, not on ivBack itself.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register_tv_user_protocol_link, "method 'openUserProtocol'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.openUserProtocol();
        }
      });
  }

  /**
   * Clears only the eight fields; the listeners set in inject remain on their views.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvTopBarTitleName = null;
    target.etInputPhoneNumber = null;
    target.etInputValidCode = null;
    target.btGetValidCode = null;
    target.etInputPassword = null;
    target.cbUserProtocol = null;
    target.btRegisterNext = null;
  }
}
