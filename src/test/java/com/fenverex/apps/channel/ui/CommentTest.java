/*
 * Drives a day's comment screen end to end against the test backend. Each test logs in, seeds
 * comments through direct backend posts, opens the screen from a day page with openComments, and
 * checks the top bar title, list rows, toasts and the activity's page field. The title reads
 * "评论(N)", and the tests treat N as the number of rows loaded so far, which is how paging and
 * reloads are observed. openComments returns only after the progress wheel is gone, so each test
 * starts from a finished first load. Row text is read by position through row.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.CommentAdapter;
import com.fenverex.apps.channel.widget.LoadMoreListView;
import com.fenverex.backend.BackendServer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A day's comments, paged 20 at a time, refreshed, loaded more, and a comment or a reply sent. */
public class CommentTest extends AppTest {

    @Test
    public void aSentCommentShowsInTheListAndInTheDaysCount() {
        logIn();
        Activity day = openDay(openTheme(startApp(), 1), 0);
        // The day page shows its count wrapped as "(N)", and stripping every non-digit leaves N,
        // so "(7)" parses to 7.
        int count = Integer.parseInt(text(day, R.id.activity_train_detail_tv_comment_value).replaceAll("\\D", ""));
        CommentActivity comments = openComments(day);
        assertEquals("评论(" + count + ")", text(comments, R.id.common_layout_tv_top_bar_center_title_name));

        // Sending while the input is still empty must be refused with a toast, which is why this
        // click comes before typing.
        click(comments.findViewById(R.id.layout_comment_tv_send_comment_content));
        assertEquals("评论内容不能为空", lastToast());
        type(comments, R.id.layout_comment_et_input_content, "今天练完了");
        click(comments.findViewById(R.id.layout_comment_tv_send_comment_content));
        // The title moves to count+1 only after the list is read again from the backend, so this
        // wait also covers the send and the reload; the toast and the cleared input are checked
        // after it.
        waitUntil("the reloaded list", () -> ("评论(" + (count + 1) + ")").equals(
                text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        assertEquals("评论成功", lastToast());
        assertEquals("", text(comments, R.id.layout_comment_et_input_content));
        // The newest comment is listed first, so the one just sent by the logged-in user is row 0.
        assertEquals("练习者", row(comments, 0, R.id.layout_comment_tv_user_name));
        assertEquals("今天练完了", row(comments, 0, R.id.layout_comment_tv_comment_content));

        // Closing the comment screen must hand the new count back to the day page, which is
        // checked on the day activity that stayed open.
        click(comments.findViewById(R.id.common_layout_iv_top_left_rl_container));
        assertTrue(comments.isFinishing());
        assertEquals("(" + (count + 1) + ")", text(day, R.id.activity_train_detail_tv_comment_value));
    }

    @Test
    public void commentsComeTwentyAPageWithLoadMoreUntilTheLastAndRefreshStartsOver() {
        String token = logIn().getTokenId();
        sync(token, 201);
        String other = registerAccount(newPhone(), "secret1").getTokenId();
        // Forty-five comments from a second account make three pages of at most 20: 20, 20 and the
        // rest.
        for (int i = 1; i <= 45; i++) {
            post("video/planComment", "{\"token\":\"" + other + "\",\"planId\":\"202\",\"content\":\"第" + i + "条\"}");
        }
        // total is the backend's own count for the plan and may exceed 45 if the plan already had
        // comments, so page 3's expected title uses min(60, total).
        int total = post("video/planDetail", "{\"token\":\"" + token + "\",\"planId\":\"202\"}")
                .optJSONObject("result").optInt("commentCount");
        CommentActivity comments = openComments(openDay(openTheme(startApp(), 1), 1));
        LoadMoreListView list = comments.findViewById(R.id.activity_comment_list_view_container);

        assertEquals("评论(20)", text(comments, R.id.common_layout_tv_top_bar_center_title_name));
        // Rows are newest first, so the last one posted, 第45条, tops page 1.
        assertEquals("第45条", row(comments, 0, R.id.layout_comment_tv_comment_content));
        scrollToEnd(list);
        waitUntil("page 2", () -> "评论(40)".equals(text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        // Rows 0 to 39 are the newest 40 posts, 第45条 down to 第6条, since 45 - 39 = 6.
        assertEquals("第6条", row(comments, 39, R.id.layout_comment_tv_comment_content));
        scrollToEnd(list);
        waitUntil("page 3", () -> ("评论(" + Math.min(60, total) + ")").equals(
                text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        if (total <= 60) {
            // The last page was reached: the next scroll asks for nothing and ends the footer's spinner.
            scrollToEnd(list);
            assertEquals(3, comments.page);
        }

        // Pulling to refresh drops the loaded pages and asks for page 1 again, so the title falls
        // back to 20 and page resets to 1.
        pull(comments.findViewById(R.id.activity_comment_swipe_refresh_layout));
        waitUntil("page 1 again", () -> "评论(20)".equals(text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        assertEquals(1, comments.page);
    }

    /** A failed load ends its wheel or footer with a notice, and the next load-more asks for the page that failed. */
    @Test
    public void aFailedLoadEndsItsWheelOrFooterAndTheSamePageIsAskedAgain() {
        // Twenty-five comments give a full first page of 20 and at least 5 more on page 2, so a
        // later load-more changes the title.
        sync(logIn().getTokenId(), 201);
        String other = registerAccount(newPhone(), "secret1").getTokenId();
        for (int i = 1; i <= 25; i++) {
            post("video/planComment", "{\"token\":\"" + other + "\",\"planId\":\"202\",\"content\":\"第" + i + "条\"}");
        }
        Activity day = openDay(openTheme(startApp(), 1), 1);
        CommentActivity[] opened = new CommentActivity[1];
        // The array carries openComments' result out of the lambda, since a local variable cannot
        // be assigned inside it.
        routed(9, () -> opened[0] = openComments(day));
        CommentActivity comments = opened[0];
        // The failed first load shows this toast, and pulling to refresh then reads page 1.
        assertEquals("加载列表失败,请重新加载", lastToast());
        pull(comments.findViewById(R.id.activity_comment_swipe_refresh_layout));
        waitUntil("page 1", () -> "评论(20)".equals(text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        LoadMoreListView list = comments.findViewById(R.id.activity_comment_list_view_container);

        loadMoreFails(list);
        // The refusal comes back with success false, and its message is what the screen toasts;
        // waiting on loadingMore makes sure the footer stopped before the checks.
        answered("{\"success\":false,\"code\":1,\"message\":\"服务繁忙\"}", () -> {
            scrollToEnd(list);
            waitUntil("the refused page", () -> !loadingMore(list));
        });
        assertEquals("服务繁忙", lastToast());
        // page stays at 1 after the refused load, so the next scroll asks for page 2 again rather
        // than skipping it.
        assertEquals(1, comments.page);
        scrollToEnd(list);
        waitUntil("page 2", () -> !"评论(20)".equals(text(comments, R.id.common_layout_tv_top_bar_center_title_name)));
        assertEquals(2, comments.page);

        // A reused row for a comment whose user is not among the page's users shows no earlier name.
        CommentAdapter adapter = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A row built for position 0 carries a user name; it is then handed back as convertView
        // with an empty user map to check that the name is cleared, not left over.
        View reused = adapter.getView(0, null, list);
        adapter.setUserInfoMap(new HashMap<>());
        adapter.getView(1, reused, list);
        assertEquals("", ((TextView) reused.findViewById(R.id.layout_comment_tv_user_name)).getText().toString());
    }

    @Test
    public void aReplyGoesToTheCommentsAuthorAndTheNextCommentToNobody() {
        String token = logIn().getTokenId();
        String phone = newPhone();
        post("user/sendCode", "{\"account\":\"" + phone + "\",\"sendCodeType\":\"0\"}");
        // The author registers with a nickname so the reply hint and reply text can be matched
        // against it; the code is the one the backend last sent to that phone.
        JSONObject author = post("user/register", "{\"account\":\"" + phone + "\",\"password\":\"" + md5("secret1")
                + "\",\"code\":\"" + BackendServer.lastCode(phone) + "\",\"nickname\":\"小林\",\"sex\":\"1\",\"headImage\":\"\"}")
                .optJSONObject("result");
        post("video/planComment", "{\"token\":\"" + author.optString("tokenId") + "\",\"planId\":\"301\",\"content\":\"一起加油\"}");
        CommentActivity comments = openComments(openDay(openTheme(startApp(), 2), 0));
        assertEquals("小林", row(comments, 0, R.id.layout_comment_tv_user_name));

        ListView list = comments.findViewById(R.id.activity_comment_list_view_container);
        // Tapping the reply label on row 0 makes the next send a reply to that row's author, shown
        // as the input hint.
        click(list.getChildAt(0).findViewById(R.id.layout_comment_tv_reply_title_name));
        EditText input = comments.findViewById(R.id.layout_comment_et_input_content);
        assertEquals("@小林", input.getHint().toString());
        input.setText("收到");
        click(comments.findViewById(R.id.layout_comment_tv_send_comment_content));
        waitUntil("the reply in the list", () -> "回复@小林:收到".equals(row(comments, 0, R.id.layout_comment_tv_reply_content)));
        // A freshly built row 0 for the reply hides the plain comment text, since the reply text
        // view carries the content instead.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list)
                .findViewById(R.id.layout_comment_tv_comment_content).getVisibility());
        // After a reply is sent the hint returns to the default, so the next send is an ordinary
        // comment.
        assertEquals("写评论…", input.getHint().toString());

        input.setText("再来一条");
        click(comments.findViewById(R.id.layout_comment_tv_send_comment_content));
        waitUntil("the comment in the list", () -> "再来一条".equals(row(comments, 0, R.id.layout_comment_tv_comment_content)));
        // The backend lists newest first: index 0 is "再来一条", which must have no toUserId, and
        // index 1 is the reply, addressed to the author's userId.
        JSONArray stored = post("video/planCommentList", "{\"planId\":\"301\",\"page\":\"1\",\"pageSize\":\"20\"}")
                .optJSONObject("result").optJSONObject("listModel").optJSONArray("list");
        assertEquals(author.optLong("userId"), stored.optJSONObject(1).optLong("toUserId"));
        assertTrue(stored.optJSONObject(0).isNull("toUserId"));
    }

    private CommentActivity openComments(Activity day) {
        click(day.findViewById(R.id.activity_train_detail_ll_comment_container));
        CommentActivity comments = next(CommentActivity.class);
        // The progress wheel going to GONE marks the end of the first page load.
        waitUntil("the comments", () -> comments.findViewById(R.id.activity_comment_view_progress_wheel).getVisibility() == View.GONE);
        return comments;
    }

    /**
     * Reads the text of view id in the list row at that position.
     */
    private static String row(Activity comments, int row, int id) {
        return text(comments.findViewById(R.id.activity_comment_list_view_container), row, id);
    }
}
