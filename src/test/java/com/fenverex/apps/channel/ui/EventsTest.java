/*
 * Exercises Home's Events tab and the WebViewActivity it opens, checking the rows against the
 * backend's act/findActivityList answer. Helpers open the tab, wait for its three rows, and read
 * both the backend counts (up) and the counts on screen (shown). Tests compare the two after a
 * refresh, a like or a call made without network. The page tests check the loaded URL, the title
 * and the progress wheel, and the last one reaches the same page from a timeline link on the
 * Personal tab.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.EventListAdapter;
import com.fenverex.apps.channel.model.EventBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Events tab of Home (list, pull to refresh, likes) and the in-app web page it opens, which
 * also opens a timeline link of the Personal tab.
 */
@Config(qualifiers = "h1000dp")
public class EventsTest extends AppTest {

    /** Opens the Events tab of the started Home; returns its list view. */
    private static ListView eventsTab(HomeActivity home) {
        // The list view exists only once the tab's fragment is shown, which the wait covers.
        tab(home, 1);
        waitUntil("the Events tab", () -> home.findViewById(R.id.fragment_event_list_view) != null);
        return (ListView) home.findViewById(R.id.fragment_event_list_view);
    }

    /** The Events tab once its three rows show. */
    private static ListView eventRows(HomeActivity home) {
        ListView list = eventsTab(home);
        // getChildAt reaches only rows laid out on screen; the tall screen set by the class's
        // Config lets all three rows be children.
        waitUntil("the event rows", () -> list.getChildCount() == 3);
        return list;
    }

    /** The events as the backend lists them now. */
    private static JSONArray backendEvents() {
        // A page of up to 100 is read so every event lands in one array.
        return post("act/findActivityList", "{\"page\":\"1\",\"pageSize\":\"100\"}").optJSONObject("result")
                .optJSONArray("list");
    }

    private static long up(int row) {
        // The backend's like count of the event at that row position, read fresh on each call.
        return backendEvents().optJSONObject(row).optLong("up");
    }

    private static String shown(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.fragment_event_list_item_tv_praise_num)).getText()
                .toString();
    }

    /** Logs in and starts the app, which opens Home. */
    private HomeActivity start() {
        logIn();
        return (HomeActivity) startApp();
    }

    @Test
    public void eventsTabShowsTheBackendsEventsAndPullDownReadsThemAgain() {
        ListView list = eventRows(start());

        JSONArray events = backendEvents();
        for (int row = 0; row < 3; row++) {
            JSONObject event = events.optJSONObject(row);
            assertEquals(event.optLong("up") + "", shown(list, row));
            // The controller's text must hold "uri=", the banner and a comma, so a longer URI that
            // starts the same way does not match.
            assertTrue(((SimpleDraweeView) list.getChildAt(row).findViewById(
                    R.id.fragment_event_list_item_event_fresco_container)).getController().toString()
                    .contains("uri=" + event.optString("activityBanner") + ","));
        }
        // The like goes to the backend directly, outside the app, and its result is the new count;
        // the screen shows it only after a pull.
        long liked = post("act/updateActivityUp", "{\"activityId\":\"3\",\"up\":\"1\"}").optLong("result");

        pull((SwipeRefreshLayout) list.getParent());

        // The event liked above is expected at row 2 of the list.
        waitUntil("the refreshed count", () -> shown(list, 2).equals(liked + ""));
    }

    @Test
    public void likeRaisesTheTappedRowByOneAndARapidRepeatSendsNothing() {
        ListView list = eventRows(start());
        long[] before = {up(0), up(1), up(2)};

        // Two taps in a row, of which only the first may send a like.
        list.getChildAt(1).findViewById(R.id.fragment_event_list_item_iv_add_praise_icon).performClick();
        list.getChildAt(1).findViewById(R.id.fragment_event_list_item_iv_add_praise_icon).performClick();

        waitUntil("the liked count", () -> shown(list, 1).equals(before[1] + 1 + ""));
        for (int row = 0; row < 3; row++) {
            // Only row 1 gains one; the other rows keep their earlier counts, both in the backend
            // and on screen.
            long expected = before[row] + (row == 1 ? 1 : 0);
            assertEquals(expected, up(row));
            assertEquals(expected + "", shown(list, row));
        }
    }

    @Test
    public void countsFromOneHundredThousandShowCapped() {
        ArrayList<EventBean> events = new ArrayList<>();
        for (long up : new long[]{99999, 100000, 123456}) {
            EventBean event = new EventBean();
            event.setUp(up);
            events.add(event);
        }
        ListView list = new ListView(app());
        list.setAdapter(new EventListAdapter(app(), events));
        int id = R.id.fragment_event_list_item_tv_praise_num;

        // Counts below 100000 show as they are, while 100000 and above show as "100000+", so
        // 123456 shows the same as 100000.
        assertEquals("99999 100000+ 100000+", text(list, 0, id) + " " + text(list, 1, id) + " " + text(list, 2, id));
    }

    @Test
    public void withoutNetworkTheListAndALikeShowTheNoticeAndSendNothing() {
        String notice = app().getString(R.string.app_network_not_available_notice_title_name);
        network(null);

        HomeActivity home = start();
        // Toasts from starting the app are dropped so lastToast shows only the list's notice.
        ShadowToast.reset();

        ListView list = eventsTab(home);

        waitUntil("the notice", () -> notice.equals(lastToast()));
        // Without network the list loads nothing and stays empty.
        assertEquals(0, list.getAdapter().getCount());
        // network(false) is the setting under which the test expects the pull to load the rows.
        network(false);
        pull((SwipeRefreshLayout) list.getParent());
        waitUntil("the event rows", () -> list.getChildCount() == 3);
        long before = up(0);
        network(null);
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.fragment_event_list_item_iv_add_praise_icon).performClick();
        waitUntil("the notice", () -> notice.equals(lastToast()));
        // The failed like must change neither the shown count nor the backend's.
        assertEquals(before + "", shown(list, 0));
        assertEquals(before, up(0));
    }

    @Test
    public void aRowOpensItsPageWithTheWheelThatSharesAndBackCloses() {
        ListView list = eventRows(start());
        JSONObject event = backendEvents().optJSONObject(1);
        String title = event.optString("activityTitle");
        String url = event.optString("activityLink");

        // Opens the second event's page, which receives the event's title and link.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

        WebViewActivity page = next(WebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.activity_web_view_container);
        View wheel = page.findViewById(R.id.activity_web_view_progress_wheel);
        assertEquals(title, text(page, R.id.common_layout_tv_top_bar_center_title_name));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The wheel shows while loading and hides once pageLoaded reports the page done.
        assertEquals(View.VISIBLE, wheel.getVisibility());
        pageLoaded(web, url, title);
        assertEquals(View.GONE, wheel.getVisibility());
        assertEquals(title, text(page, R.id.common_layout_tv_top_bar_center_title_name));
        // The share icon in the top bar; the test waits for the share success toast.
        page.findViewById(R.id.common_layout_iv_top_bar_right_icon).performClick();
        waitUntil("the share result", () -> app().getString(R.string.share_success_show_toast_text)
                .equals(lastToast()));
        page.findViewById(R.id.common_layout_iv_top_left_rl_container).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTimelineLinkOpensItsPageByUrlAlone() {
        UserInfoBean user = logIn();
        String token = "{\"token\":\"" + user.getTokenId() + "\",";
        // A successful share puts an entry in the user's timeline, whose url is what the link must
        // open.
        post("web/shareSuccess", token + "\"planId\":\"101\",\"shareType\":\"1\",\"u\":\"" + user.getU()
                + "\",\"platformType\":\"2\"}");
        String url = post("user/findUserDynamicList", token + "\"page\":\"1\",\"pageSize\":\"20\"}")
                .optJSONObject("result").optJSONArray("list").optJSONObject(0).optString("url");
        HomeActivity home = (HomeActivity) startApp();
        tab(home, 2);
        waitUntil("the timeline entry", () -> link(home) != null);

        link(home).performClick();

        WebViewActivity page = next(WebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.activity_web_view_container);
        // No title extra is passed, so the top bar must take its title from the loaded web page.
        assertNull(page.getIntent().getStringExtra("title"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        pageLoaded(web, url, "");
        assertEquals(web.getTitle(), text(page, R.id.common_layout_tv_top_bar_center_title_name));
    }

    /** The link of the Personal tab's first timeline entry, once it shows. */
    private static View link(HomeActivity home) {
        ListView timeline = (ListView) home.findViewById(R.id.fragment_personal_user_dynamic_list_view);
        // Null until the timeline has at least two rows; the link is taken from the second row.
        return timeline == null || timeline.getChildCount() < 2 ? null
                : timeline.getChildAt(1).findViewById(R.id.fragment_personal_dynamic_list_view_item_rl_link_url);
    }
}
