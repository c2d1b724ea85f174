package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

/** The notices screen, opened from the Personal tab. */
public class NoticeTest extends AppTest {

    private UserInfoBean user;

    /** Starts the app, opens the Personal tab's notice entry and waits for the first page. */
    private NoticeActivity openNotices() {
        HomeActivity home = (HomeActivity) startApp();
        tab(home, 2);
        click(home, R.id.fragment_personal_top_bar_rl_notice_container);
        NoticeActivity notices = next(NoticeActivity.class);
        waitUntil("the first page", () -> notices.result != null);
        return notices;
    }

    /** Has another account reply to this one's comments, which the backend turns into notices. */
    private void replies(int count) {
        long userId = post("user/findUserInformation", "{\"token\":\"" + user.getTokenId() + "\"}")
                .optJSONObject("result").optLong("userId");
        UserInfoBean other = registerAccount(newPhone(), "secret2");
        for (int k = 1; k <= count; k++) {
            post("video/planComment", "{\"token\":\"" + other.getTokenId() + "\",\"planId\":\"101\",\"content\":\"回复"
                    + k + "\",\"toUserId\":\"" + userId + "\"}");
        }
    }

    /** Rows the list view knows of (the adapter told it), less the load-more footer. */
    private static int rows(ListView list) {
        return list.getCount() - 1;
    }

    @Test
    public void personalTabOpensTheNoticesNewestFirst() {
        user = logIn();
        NoticeActivity notices = openNotices();

        assertEquals("我的消息", text(notices, R.id.common_layout_tv_top_bar_center_title_name));
        assertEquals(View.GONE, notices.mProgressWheel.getVisibility());
        assertEquals(View.GONE, notices.rlNotDataContainer.getVisibility());
        ListView list = notices.lvNotice;
        assertEquals(3, rows(list));
        assertEquals("欢迎加入!从第一天的训练开始,每天坚持一点点。", text(list, 0, R.id.activity_notice_list_view_item_tv_content));
        assertEquals("新主题「睡前拉伸」已上线。", text(list, 1, R.id.activity_notice_list_view_item_tv_content));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(1464451200000L),
                text(list, 1, R.id.activity_notice_list_view_item_tv_publish_time));
        assertEquals("七天燃脂挑战开始啦,快去活动页看看吧。", text(list, 2, R.id.activity_notice_list_view_item_tv_content));
    }

    @Test
    public void noticesLoadTwentyAtATimeStopAtTheLastPageAndRefreshToPageOne() {
        user = logIn();
        replies(22);
        NoticeActivity notices = openNotices();
        ListView list = notices.lvNotice;
        assertEquals(20, rows(list));
        assertEquals("练习者回复了你:回复22", text(list, 0, R.id.activity_notice_list_view_item_tv_content));

        scrollToEnd(list);
        waitUntil("page 2", () -> rows(list) == 25);
        assertEquals("七天燃脂挑战开始啦,快去活动页看看吧。", text(list, 24, R.id.activity_notice_list_view_item_tv_content));

        // On the last page the end of the list asks for nothing and ends the load at once.
        scrollToEnd(list);
        assertFalse(loadingMore(list));
        assertEquals(2, notices.page);
        assertEquals(25, rows(list));

        replies(1);
        pull(notices.noticeSwipeRefreshLayout);
        waitUntil("page 1 again", () -> rows(list) == 20);
        assertEquals(1, notices.page);
        assertEquals("练习者回复了你:回复1", text(list, 0, R.id.activity_notice_list_view_item_tv_content));
    }

    /** A failed or unsent load ends its wheel or footer, and the next load-more asks for the page that failed. */
    @Test
    public void aFailedLoadEndsItsWheelOrFooterAndTheSamePageIsAskedAgain() {
        user = logIn();
        replies(22);
        HomeActivity home = (HomeActivity) startApp();
        tab(home, 2);
        NoticeActivity[] opened = new NoticeActivity[1];
        routed(9, () -> {
            click(home, R.id.fragment_personal_top_bar_rl_notice_container);
            opened[0] = next(NoticeActivity.class);
            waitUntil("the failed page", () -> opened[0].mProgressWheel.getVisibility() == View.GONE);
        });
        NoticeActivity notices = opened[0];
        assertEquals("加载列表失败,请重新加载", lastToast());
        ListView list = notices.lvNotice;
        pull(notices.noticeSwipeRefreshLayout);
        waitUntil("page 1", () -> rows(list) == 20);

        loadMoreFails(list);
        assertEquals(1, notices.page);
        scrollToEnd(list);
        waitUntil("page 2", () -> rows(list) == 25);
    }

    @Test
    public void aPageWithoutNoticesShowsTheEmptyState() {
        user = logIn();
        NoticeActivity notices = openNotices();

        // Every account has the welcome and the global notices, so the backend's only empty page is one past the end.
        notices.page = 2;
        notices.loadNotices(true, false);
        waitUntil("the empty state", () -> notices.rlNotDataContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notices.lvNotice.getVisibility());
        assertEquals("暂无消息", ((TextView) notices.rlNotDataContainer.getChildAt(0)).getText());
    }
}
