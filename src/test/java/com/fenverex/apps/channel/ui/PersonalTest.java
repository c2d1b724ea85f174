/*
 * Checks the Personal tab of Home: the profile header with its training stats, the paged timeline
 * of training and share entries, and the reloads that EventBus messages trigger. openPersonalTab
 * switches Home to the tab and waits until the first timeline load has ended; the user and home
 * fields it works with are shared with the assertions. Backend data is prepared through sync and
 * direct posts, either before the tab opens or before an event asks it to reload. Timeline
 * positions count from the list header at 0, so entry 1 is the newest.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UserInfoBean;

import de.greenrobot.event.EventBus;

import org.junit.Test;

/** The Personal tab of Home, its profile stats, its timeline and its entries. */
public class PersonalTest extends AppTest {

    /**
     * user is set by each test's logIn; home is set by openPersonalTab.
     */
    private UserInfoBean user;
    private HomeActivity home;

    /** Logs a fresh account in, starts the app and opens Home's Personal tab once the timeline has loaded. */
    private PersonalFragment openPersonalTab() {
        home = (HomeActivity) startApp();
        tab(home, 2);
        // The list view exists only once the tab switch has put the fragment's layout in place, so
        // the fragment is looked up by its tag after that.
        waitUntil("the Personal tab", () -> home.findViewById(R.id.fragment_personal_user_dynamic_list_view) != null);
        PersonalFragment fragment = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("Personal");
        // The hidden progress wheel marks the end of the first timeline load.
        waitUntil("the timeline", () -> fragment.progressWheel.getVisibility() == View.GONE);
        return fragment;
    }

    /** The row of a timeline entry (1 is the newest; 0 is the header) as the adapter draws it. */
    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no recycled one, so the row reflects the data
        // even if the list has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String content(ListView list, int position) {
        return text(list, position, R.id.fragment_personal_dynamic_list_view_item_tv_message);
    }

    /** Entries the list view knows of (the adapter told it), less the header and the load-more footer. */
    private static int entries(ListView list) {
        // For example, 20 entries give a count of 22.
        return list.getCount() - 2;
    }

    @Test
    public void personalTabShowsProfileStatsTimelineAndOpensSettings() {
        user = logIn();
        // One sync of plan 101 and one share of it give the stats and the two entries asserted
        // below.
        sync(user.getTokenId(), 101);
        post("web/shareSuccess", "{\"token\":\"" + user.getTokenId() + "\",\"planId\":\"101\",\"shareType\":\"1\",\"u\":\""
                + user.getU() + "\",\"platformType\":\"2\"}");

        PersonalFragment personal = openPersonalTab();

        waitUntil("the profile", () -> "练习者".equals(text(home, R.id.fragment_personal_tv_user_name)));
        assertEquals("1次", text(home, R.id.fragment_personal_top_banner_tv_complete_num_value));
        assertEquals("1天", text(home, R.id.fragment_personal_top_banner_tv_train_num_value));
        // Plan 101 lasts 125 s: whole minutes are shown.
        assertEquals("2分钟", text(home, R.id.fragment_personal_top_banner_tv_train_time_value));
        assertEquals(R.drawable.fragment_personal_male_icon, shadowOf(personal.ivSex.getBackground()).getCreatedFromResId());
        // The avatar is checked through its image controller's string form, which contains the
        // account's head image.
        assertTrue(personal.userAvatar.getController().toString().contains(user.getHeadImage()));
        ListView list = personal.lvDynamicList;
        assertEquals(2, entries(list));
        assertEquals("分享了「燃脂入门」第1天的训练到微信", content(list, 1));
        // Only the share entry shows the link box; the training entry hides it.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.fragment_personal_dynamic_list_view_item_rl_link_url).getVisibility());
        assertEquals("完成了「燃脂入门」第1天的训练「唤醒热身」,用时3分钟", content(list, 2));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.fragment_personal_dynamic_list_view_item_rl_link_url).getVisibility());
        assertEquals("刚刚", ((TextView) row(list, 2).findViewById(R.id.fragment_personal_dynamic_list_view_item_bt_time_point)).getText());

        openSettings(home);
    }

    @Test
    public void timelineLoadsTwentyAtATimeStopsAtTheLastPageAndRefreshesToPageOne() {
        user = logIn();
        // 25 entries, five more than one page of 20.
        for (int k = 0; k < 25; k++) {
            sync(user.getTokenId(), 101);
        }
        PersonalFragment personal = openPersonalTab();
        ListView list = personal.lvDynamicList;
        assertEquals(20, entries(list));

        // A load-more the server never answers, or that cannot go out offline, ends; the next one asks for page 2.
        loadMoreFails(list);
        // The failed load-more leaves the page at 1, so the next scroll to the end asks for page
        // 2.
        assertEquals(1, personal.currentPage);
        scrollToEnd(list);
        waitUntil("page 2", () -> entries(list) == 25);
        assertEquals(2, personal.currentPage);

        // On the last page the end of the list asks for nothing and ends the load at once.
        scrollToEnd(list);
        assertFalse(loadingMore(list));
        assertEquals(2, personal.currentPage);
        assertEquals(25, entries(list));

        sync(user.getTokenId(), 102);
        pull(personal.timeLineSwipeRefreshLayout);
        // The refresh returns to page 1, with the new plan 102 entry as the newest.
        waitUntil("page 1 again", () -> entries(list) == 20 && content(list, 1).contains("燃脂进阶"));
        assertEquals(1, personal.currentPage);
    }

    @Test
    public void profileAndTimelineReloadOnSettingAndTrainingEvents() {
        user = logIn();
        PersonalFragment personal = openPersonalTab();
        ListView list = personal.lvDynamicList;
        waitUntil("the profile", () -> "0次".equals(text(home, R.id.fragment_personal_top_banner_tv_complete_num_value)));
        assertEquals("0分钟", text(home, R.id.fragment_personal_top_banner_tv_train_time_value));
        assertEquals(0, entries(list));
        // With no entries, the header's top timeline line is hidden; once entries arrive, it
        // shows.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.fragment_personal_dynamic_list_view_item_iv_time_line_top).getVisibility());

        post("user/updateUser", "{\"token\":\"" + user.getTokenId() + "\",\"nickname\":\"新名字\",\"sex\":\"1\"}");
        // The setting message makes the fragment reload the profile that was just changed on the
        // backend.
        EventBus.getDefault().post(new MessageEvent("refresh_user_setting_info_state"));
        waitUntil("the new profile", () -> "新名字".equals(text(home, R.id.fragment_personal_tv_user_name)));
        // Sex 1 from the update shows the female icon.
        assertEquals(R.drawable.fragment_personal_female_icon, shadowOf(personal.ivSex.getBackground()).getCreatedFromResId());

        sync(user.getTokenId(), 101);
        sync(user.getTokenId(), 101);
        // The training message reloads both the timeline and the stats.
        EventBus.getDefault().post(new MessageEvent("refresh_train_time_line_list_view"));
        waitUntil("the new entries", () -> entries(list) == 2);
        waitUntil("the new stats", () -> "2次".equals(text(home, R.id.fragment_personal_top_banner_tv_complete_num_value)));
        // 250 s
        assertEquals("4分钟", text(home, R.id.fragment_personal_top_banner_tv_train_time_value));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.fragment_personal_dynamic_list_view_item_iv_time_line_top).getVisibility());
    }
}
