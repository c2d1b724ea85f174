/*
 * Binds LoginActivity's four view fields and seven click listeners from the inflated layout, and
 * clears those fields again on reset. inject looks up each view by resource id, casts it to the
 * field's declared type, and attaches a dedicated listener object that carries both this injector
 * and the target activity. reset must come after inject and touches only the fields, so the
 * listeners stay on their views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> { 

    /**
     * findRequiredView fails with an error naming the description string when the id is absent, so
     * every id listed here must exist in the target's layout; castView uses the same description
     * when the view's type does not match the field.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.tvTopBarTitleName = finder.castView(finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'"), R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
		// The top-bar right view is used twice, stored in tvRegister and given a click listener,
		// so the lookup is kept in view rather than repeated.
		view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_right, "field 'tvRegister' and method 'register'");
		target.tvRegister = finder.castView(view, R.id.common_layout_tv_top_bar_right, "field 'tvRegister'");
		view.setOnClickListener(
			new LoginRegisterClickListener(LoginActivity$$ViewInjector.this, target)
		);
		target.etInputAccount = finder.castView(finder.findRequiredView(source, R.id.activity_login_material_edit_text_input_username, "field 'etInputAccount'"), R.id.activity_login_material_edit_text_input_username, "field 'etInputAccount'");
		target.etInputPassword = finder.castView(finder.findRequiredView(source, R.id.activity_login_material_edit_text_input_password, "field 'etInputPassword'"), R.id.activity_login_material_edit_text_input_password, "field 'etInputPassword'");
		view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
		view.setOnClickListener(
			new LoginBackClickListener(LoginActivity$$ViewInjector.this, target)
		);
		view = finder.findRequiredView(source, R.id.activity_login_bt_login, "method 'login'");
		view.setOnClickListener(
			new LoginClickListener(LoginActivity$$ViewInjector.this, target)
		);
		view = finder.findRequiredView(source, R.id.activity_login_tv_find_password, "method 'findPassword'");
		view.setOnClickListener(
			new LoginFindPasswordClickListener(LoginActivity$$ViewInjector.this, target)
		);
		view = finder.findRequiredView(source, R.id.activity_login_bt_third_login_weixin, "method 'thirdWeixinLogin'");
		view.setOnClickListener(
			new LoginWeixinClickListener(LoginActivity$$ViewInjector.this, target)
		);
		view = finder.findRequiredView(source, R.id.activity_login_bt_third_login_qq, "method 'thirdQQLogin'");
		view.setOnClickListener(
			new LoginQqClickListener(LoginActivity$$ViewInjector.this, target)
		);
		view = finder.findRequiredView(source, R.id.activity_login_bt_third_login_weibo, "method 'thirdWeiboLogin'");
		view.setOnClickListener(
			new LoginWeiboClickListener(LoginActivity$$ViewInjector.this, target)
		);
    }

    public void reset(T target) {
		target.tvTopBarTitleName = null;
		target.tvRegister = null;
		target.etInputAccount = null;
		target.etInputPassword = null;
    }
}
