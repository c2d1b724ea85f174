/*
 * Wires FindPasswordActivity's views after its layout is set. Six views are looked up and cast
 * into fields, and three click listeners are attached: on the get-code button, on the top-left
 * container and on the next button. Each lookup uses findRequiredView, so a layout missing any of
 * these ids stops injection with the description given here. reset nulls only the six fields and
 * leaves the listeners on their views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
        target.tvTopBarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
        // The three inputs are cast to the field types declared in the activity, which are
        // MaterialEditText. A view of another type at these ids fails in castView.
        view = finder.findRequiredView(source, R.id.activity_find_password_material_edit_text_account, "field 'etInputAccount'");
        target.etInputAccount = finder.castView(view, R.id.activity_find_password_material_edit_text_account, "field 'etInputAccount'");
        view = finder.findRequiredView(source, R.id.activity_find_password_input_valid_code, "field 'etInputValidcode'");
        target.etInputValidcode = finder.castView(view, R.id.activity_find_password_input_valid_code, "field 'etInputValidcode'");
        view = finder.findRequiredView(source, R.id.activity_find_password_material_edit_text_input_password, "field 'etInputPassword'");
        target.etInputPassword = finder.castView(view, R.id.activity_find_password_material_edit_text_input_password, "field 'etInputPassword'");
        // One view serves as both a field and a click target. It is cast into btValidCode, and
        // that same view receives the listener, so the Button stored in the field is the one whose
        // taps reach getValidCode.
        view = finder.findRequiredView(source, R.id.activity_find_password_bt_get_valid_code, "field 'btValidCode' and method 'getValidCode'");
        target.btValidCode = finder.castView(view, R.id.activity_find_password_bt_get_valid_code, "field 'btValidCode'");
        view.setOnClickListener(
                new FindPasswordValidCodeClickListener(this,target)
        );
        // The back listener is attached to the container id, not to ivBack's id. The whole
        // top-left area therefore takes the click, while ivBack is only kept as a field.
        view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
        view.setOnClickListener(
                new FindPasswordBackClickListener(this,target)
        );
        // The next button gets a listener only. Its description names submit, the handler that
        // validates and sends the reset request.
        view = finder.findRequiredView(source, R.id.activity_find_password_bt_next, "method 'submit'");
        view.setOnClickListener(
                new FindPasswordSubmitClickListener(this,target)
        );
    }

    /**
     * The fields are nulled in the same set that inject filled. Listeners attached in inject are
     * not removed.
     */
    @Override public void reset(T target) {
        target.ivBack = null;
        target.tvTopBarTitleName = null;
        target.etInputAccount = null;
        target.etInputValidcode = null;
        target.etInputPassword = null;
        target.btValidCode = null;
    }
}
