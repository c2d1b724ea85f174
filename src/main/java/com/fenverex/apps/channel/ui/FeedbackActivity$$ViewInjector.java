/*
 * Binds FeedbackActivity's title TextView and comment EditText from its inflated layout, and
 * attaches click listeners to the top-left container and the send icon. reset clears the two bound
 * fields, so the activity keeps no references to those views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // passed in names the field in that error.
        view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
        target.tvTopbarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
        view = finder.findRequiredView(source, R.id.activity_feedback_et_input_content, "field 'etInputComment'");
        target.etInputComment = finder.castView(view, R.id.activity_feedback_et_input_content, "field 'etInputComment'");
        // Only a listener is set for this id, not a field. The description names back(), which the
        // activity marks with @OnClick for the same id.
        view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
        view.setOnClickListener(
                new FeedbackBackClickListener(this,target)
        );
        // The send icon is likewise only a click target. Its description names send(), the
        // activity's handler for this id.
        view = finder.findRequiredView(source, R.id.activity_feedback_iv_send, "method 'send'");
        view.setOnClickListener(
                new FeedbackSendClickListener(this,target)
        );
    }

    @Override public void reset(T target) {
        target.tvTopbarTitleName = null;
        target.etInputComment = null;
    }
}
