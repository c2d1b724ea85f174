/*
 * Checks Home's tab switching, its double-Back exit, and how a stack of open screens reacts to a
 * token the server no longer accepts. Tab styling is checked through assertColors, which compares
 * each tab title's current text color with the highlight or normal color resource. The expiry test
 * opens Home, a theme, a day and its comments. It then replaces the token by logging in again over
 * the backend, sends a comment, and expects every open screen to finish and Login to open.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** Home with its three tabs, double Back to exit, and the screens' token expiry. */
public class HomeTest extends AppTest {

    /**
     * Color resources expected on the selected tab's title and on the other titles.
     */
    private static final int HIGHLIGHT = R.color.layout_second_popup_dialog_top_title_name;
    private static final int NORMAL = R.color.activity_setting_item_edit_user_info_text_color;

    @Test
    public void tabsStyleTheirTitlesAndTheTopBar() {
        logIn();
        HomeActivity home = (HomeActivity) startApp();
        TextView title = home.findViewById(R.id.activity_home_tv_top_bar_center_title_name);
        View feedback = home.findViewById(R.id.activity_home_tv_top_bar_right_text);

        assertEquals("训练", home.trainViewHolder.tvTrainTitleName.getText());
        assertEquals("活动", home.eventViewHolder.tvEventTitleName.getText());
        assertEquals("我的", home.personalViewHolder.tvPersonalTitleName.getText());
        // The event tab keeps the top bar but hides the right-hand feedback text.
        tab(home, 1);
        assertEquals("活动", title.getText());
        assertEquals(View.GONE, feedback.getVisibility());
        assertColors(home, NORMAL, HIGHLIGHT, NORMAL);
        // The personal tab hides the whole top bar and the divider under it.
        tab(home, 2);
        assertEquals(View.GONE, home.findViewById(R.id.activity_home_rl_top_bar_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.activity_home_top_bar_iv_driver_line).getVisibility());
        assertColors(home, NORMAL, NORMAL, HIGHLIGHT);
        tab(home, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_home_rl_top_bar_container).getVisibility());
        assertEquals("训练", title.getText());
        assertEquals(View.VISIBLE, feedback.getVisibility());
        assertColors(home, HIGHLIGHT, NORMAL, NORMAL);
    }

    @Test
    public void firstBackWarnsAndSecondExitsUnlessTheTabChanged() {
        logIn();
        HomeActivity home = (HomeActivity) startApp();

        back(home);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        // Changing tab after the warning makes the next Back count as a first press again, so only
        // the press after that one exits.
        tab(home, 1);
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
        // Exiting also kills the app's own process, as recorded by Robolectric's process shadow.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void unknownTokenOpensLoginAndClosesTheOpenScreens() {
        String account = logIn().getAccount();
        HomeActivity home = (HomeActivity) startApp();
        Activity theme = openTheme(home, 0);
        Activity day = openDay(theme, 0);
        click(day.findViewById(R.id.activity_train_detail_ll_comment_container));
        CommentActivity comments = next(CommentActivity.class);
        // A login elsewhere replaces the token this device holds.
        post("user/login", "{\"account\":\"" + account + "\",\"password\":\"" + md5("secret1") + "\"}");

        type(comments, R.id.layout_comment_et_input_content, "还能评论吗");
        click(comments.findViewById(R.id.layout_comment_tv_send_comment_content));

        // The comment send is the request that meets the old token; its reply finishes the comment
        // screen and each screen below it.
        waitUntil("the expired token reply", () -> comments.isFinishing());
        assertTrue(day.isFinishing());
        assertTrue(theme.isFinishing());
        assertTrue(home.isFinishing());
        next(LoginActivity.class);
    }

    /**
     * Resolves each expected color resource and compares it with the text color each tab title
     * shows now.
     */
    private static void assertColors(HomeActivity home, int train, int event, int personal) {
        assertEquals(home.getResources().getColor(train), home.trainViewHolder.tvTrainTitleName.getCurrentTextColor());
        assertEquals(home.getResources().getColor(event), home.eventViewHolder.tvEventTitleName.getCurrentTextColor());
        assertEquals(home.getResources().getColor(personal),
                home.personalViewHolder.tvPersonalTitleName.getCurrentTextColor());
    }
}
