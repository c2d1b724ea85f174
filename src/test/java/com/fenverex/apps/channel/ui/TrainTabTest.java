/*
 * Checks the Train tab's theme rows, bound from the backend, and how they reload. The first test
 * waits for both the list and the asynchronous update check, then checks row text, row reuse, that
 * no dialog was shown, and the extras a theme screen is opened with. The second syncs the first
 * theme's days one by one and expects the progress text to follow, first after a pull and then
 * after each completion event posted on EventBus.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.CheckVersionBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.UpdateManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Train tab's theme list, its refresh and reloads, and the silent update check. */
public class TrainTabTest extends AppTest {

    @Test
    public void themesShowAndOneOpensWithItsExtrasWhileTheUpdateCheckStaysSilent() {
        logIn();
        Activity home = startApp();
        ListView list = home.findViewById(R.id.fragment_train_list_view);
        waitUntil("the themes", () -> list.getAdapter().getCount() == 3);
        // versionInfo is private to UpdateManager and read by reflection; waiting for it makes the
        // no-dialog check below meaningful, since before the version reply no dialog could have
        // appeared anyway.
        waitUntil("the version check", () -> ReflectionHelpers.getField(UpdateManager.getInstance(), "versionInfo") != null);

        assertEquals("燃脂入门", text(list, 0, R.id.activity_theme_list_item_tv_theme_name));
        assertEquals("每天几分钟唤醒身体", text(list, 0, R.id.activity_theme_list_item_tv_theme_second_title_name));
        assertEquals("0/3", text(list, 0, R.id.activity_theme_list_item_tv_train_schedule));
        assertEquals("( 快来练我 )", text(list, 0, R.id.activity_theme_list_item_tv_train_complete_degree));
        assertEquals("睡前拉伸", text(list, 2, R.id.activity_theme_list_item_tv_theme_name));
        // A row reused for a theme without a subtitle shows none, not the one before.
        View reused = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(2, reused, list);
        assertEquals("", ((TextView) reused.findViewById(R.id.activity_theme_list_item_tv_theme_second_title_name)).getText().toString());
        // The backend offers 1.1 to this 1.0 as an optional update: the automatic check shows nothing.
        CheckVersionBean version = ReflectionHelpers.getField(UpdateManager.getInstance(), "versionInfo");
        assertEquals(1, version.getUpdateType());
        assertNull(ShadowDialog.getLatestDialog());

        // Row position 1 opens the theme with id 2, so in this data ids and positions differ by
        // one.
        Activity theme = openTheme(home, 1);
        Bundle extras = theme.getIntent().getExtras();
        assertEquals(2, extras.getInt("themeId"));
        assertEquals("核心塑形", extras.getString("themeTitle"));
        // The background URL is the media path joined to api.base.url, the property set when the
        // backend starts.
        assertEquals(System.getProperty("api.base.url") + "media/theme-2.png", extras.getString("themeBackground"));
        assertEquals("核心塑形", text(theme, R.id.common_layout_tv_top_bar_center_title_name));
    }

    @Test
    public void pullAndFinishedDayReloadTheProgressUntilTheThemeIsDone() {
        String token = logIn().getTokenId();
        Activity home = startApp();
        ListView list = home.findViewById(R.id.fragment_train_list_view);
        waitUntil("the themes", () -> list.getAdapter().getCount() == 3);

        sync(token, 101);
        pull(home.findViewById(R.id.activity_train_swipe_refresh_layout));
        waitUntil("the refreshed progress", () -> "1/3".equals(text(list, 0, R.id.activity_theme_list_item_tv_train_schedule)));
        // One of three days done gives 33%; two of three gives 66 below, so the percentage is cut,
        // not rounded.
        assertEquals("( 33% )", text(list, 0, R.id.activity_theme_list_item_tv_train_complete_degree));

        sync(token, 102);
        // No pull this time: posting this event alone must make the tab reload.
        EventBus.getDefault().post(new MessageEvent("current_day_train_completion_state"));
        waitUntil("the reload after training", () -> "2/3".equals(text(list, 0, R.id.activity_theme_list_item_tv_train_schedule)));
        assertEquals("( 66% )", text(list, 0, R.id.activity_theme_list_item_tv_train_complete_degree));

        sync(token, 103);
        EventBus.getDefault().post(new MessageEvent("current_day_train_completion_state"));
        // After the third sync, the test waits on the degree label switching to its finished text
        // rather than on the schedule.
        waitUntil("the finished theme", () -> "( 完成训练 )".equals(text(list, 0, R.id.activity_theme_list_item_tv_train_complete_degree)));
        assertEquals("2/3", text(list, 0, R.id.activity_theme_list_item_tv_train_schedule));
    }
}
