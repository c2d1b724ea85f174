package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Feedback, entered from Home's top bar. */
public class FeedbackTest extends AppTest {

    private FeedbackActivity feedback;

    /** Starts the app logged in and opens the feedback screen from Home's top bar. */
    private FeedbackActivity openFeedback() {
        HomeActivity home = (HomeActivity) startApp();
        click(home, R.id.activity_home_rl_top_bar_right_container);
        feedback = next(FeedbackActivity.class);
        return feedback;
    }

    /** Types the text and taps send. */
    private void send(String text) {
        type(feedback, R.id.activity_feedback_et_input_content, text);
        click(feedback, R.id.activity_feedback_iv_send);
    }

    /** Whether a feedback request is in the app's Volley queue (it stays there until its reply is delivered). */
    private static boolean feedbackQueued() {
        List<String> urls = new ArrayList<>();
        FApplication.requestQueue.cancelAll(request -> {
            urls.add(request.getUrl());
            return false;
        });
        return urls.contains(ApiEndpoints.feedbackUrl());
    }

    @Test
    public void feedbackFromHomeIsSentAndClosesTheScreen() {
        logIn();
        openFeedback();
        assertEquals("意见反馈", text(feedback, R.id.common_layout_tv_top_bar_center_title_name));

        send("希望多一些睡前拉伸的课程");

        waitUntil("the screen to close", feedback::isFinishing);
        assertEquals("反馈成功", lastToast());
    }

    @Test
    public void emptyOrTooLongTextToastsAndSendsNothing() {
        logIn();
        openFeedback();

        send("   ");
        assertEquals("输入内容不能为空", lastToast());
        assertFalse(feedbackQueued());

        send(String.join("", Collections.nCopies(241, "练")));
        assertEquals("输入内容不能超过120个字符", lastToast());
        assertFalse(feedbackQueued());

        // 240 characters are accepted: sent and answered, the screen closes
        send(String.join("", Collections.nCopies(240, "练")));
        waitUntil("the screen to close", feedback::isFinishing);
    }

    @Test
    public void anOverdueTokenOpensLoginAndClosesTheScreen() {
        UserInfoBean user = logIn();
        openFeedback();
        // Logging in elsewhere gives the account a new token; the stored one stops working.
        post("user/login", "{\"account\":\"" + user.getAccount() + "\",\"password\":\"" + user.getPassword() + "\"}");

        send("反馈");

        waitUntil("the screen to close", feedback::isFinishing);
        next(LoginActivity.class);
    }
}
