/*
 * Shows the user's profile and training totals above a paged list of timeline entries, fetched
 * with Volley POST requests that carry the stored login token. onCreateView inflates and binds the
 * layout once and registers for EventBus. initViews then attaches the adapter and the load-more
 * and swipe-refresh listeners and starts the first profile and list loads. The response listeners
 * are given this fragment. updateUserInfoView, addDynamicResults, refreshDynamicList and
 * loadFailed read the userTrainInfo and dynamicResult fields, which this class never assigns.
 * EventBus messages can reload data, open a link in a web view, or finish the host activity.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.TimeLineAdapter;
import com.fenverex.apps.channel.model.DynamicBean;
import com.fenverex.apps.channel.model.DynamicResultBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UserTrainInfoBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.LoadMoreListView;
import com.fenverex.apps.channel.widget.ProgressWheel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个人Fragment
 */
public class PersonalFragment extends Fragment {

    /**
     * Bound fields are package-private, not private, so the view injector in the same package can
     * assign them directly.
     */
    @InjectView(R.id.fragment_personal_top_bar_iv_notice_bubble)
    ImageView ivNoticeBubble;
    @InjectView(R.id.fragment_personal_top_banner_avatar)
    SimpleDraweeView userAvatar;
    @InjectView(R.id.fragment_personal_top_banner_iv_sex)
    ImageView ivSex;
    @InjectView(R.id.fragment_personal_tv_user_name)
    TextView tvUsername;
    @InjectView(R.id.fragment_personal_top_banner_tv_complete_num_value)
    TextView tvCompleteNumValue;
    @InjectView(R.id.fragment_personal_top_banner_tv_train_time_value)
    TextView tvTrainTimeValue;
    @InjectView(R.id.fragment_personal_top_banner_tv_train_num_value)
    TextView tvContinueTrainValue;
    @InjectView(R.id.fragment_personal_dynamic_view_progress_wheel)
    ProgressWheel progressWheel;
    @InjectView(R.id.fragment_personal_user_dynamic_list_view)
    LoadMoreListView lvDynamicList;
    @InjectView(R.id.fragment_personal_time_line_swipe_refresh_layout)
    SwipeRefreshLayout timeLineSwipeRefreshLayout;
    /**
     * Kept across onCreateView calls so the layout is inflated, bound and set up only once per
     * fragment instance.
     */
    private View rootView;
    TimeLineAdapter timeLineAdapter;
    private RequestQueue requestQueue;
    /**
     * Static, so every PersonalFragment instance and its adapter share one list of entries, and
     * the list outlives any single instance.
     */
    private static ArrayList<DynamicBean> timeLineItems = new ArrayList<>();
    UserTrainInfoBean userTrainInfo;
    /**
     * Latest page result; read by loadFailed, addDynamicResults and refreshDynamicList but not
     * assigned in this class.
     */
    DynamicResultBean dynamicResult;
    /**
     * Page requested by the next loadDynamicList call, starting at 1; loadFailed winds it back to
     * dynamicResult's page.
     */
    int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates, so EventBus registration happens once, matching the single
        // unregister in onDestroy.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_personal, null);
            ButterKnife.inject(this, rootView);
            EventBus.getDefault().register(this);
            initViews();
        }

        // A reused rootView may still be attached to an earlier container. Android throws when a
        // view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        // Page tracking is reported under the name "PersonFragment", not the class name.
        MobclickAgent.onPageStart("PersonFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("PersonFragment");
        super.onPause();
    }

    /**
     * Order matters: the queue must be set before the loads start, and the adapter must exist
     * before refreshDynamicList can notify it.
     */
    private void initViews() {

        requestQueue = FApplication.requestQueue;

        timeLineAdapter = new TimeLineAdapter(getActivity(), timeLineItems);
        lvDynamicList.setAdapter(timeLineAdapter);
        initLoadMoreListener();
        loadUserInfo();
        loadDynamicList(false, false);
        initRefreshListener();
    }

    private void initLoadMoreListener() {

        lvDynamicList.setOnLoadMoreListener(new PersonalLoadMoreListener(this));
    }

    public void initRefreshListener() {
        timeLineSwipeRefreshLayout.setOnRefreshListener(new PersonalRefreshListener(this));
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {

        // With no network it shows a toast and sends nothing, so the profile views keep their
        // current text.
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            CommonUtils.showShortToast(getActivity(), getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }

        JSONObject jsonObject = null;
        HashMap<String, String> jsonParams = new HashMap<>();
        // The token comes from the "login_info_preferences" store and is the only field in the
        // request body.
        String token = UserPreferences.getInstance(getActivity(), "login_info_preferences").getTokenId();
        jsonParams.put("token", token);
        jsonObject = new JSONObject(jsonParams);

        JsonObjectRequest userInfoRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.findUserInformationUrl(), jsonObject, new PersonalUserInfoListener(this), new PersonalUserInfoErrorListener(this));
        requestQueue.add(userInfoRequest);
        requestQueue.start();
    }

    /**
     * 显示用户训练信息
     */
    public void updateUserInfoView() {
        // Does nothing until userTrainInfo has been set.
        if (userTrainInfo != null) {
            tvUsername.setText(userTrainInfo.getNickname());
            tvCompleteNumValue.setText(userTrainInfo.getTrainNum() + "次");
            tvContinueTrainValue.setText(userTrainInfo.getContinueTrainDay() + "天");
            // Integer division turns seconds into whole minutes, rounding down: 150 seconds shows
            // as "2分钟".
            tvTrainTimeValue.setText(userTrainInfo.getTrainSeconds() / 60 + "分钟");
            String headImage = userTrainInfo.getHeadImage();
            // A null or empty head image leaves the avatar as it was.
            if (headImage != null && !"".equals(headImage)) {
                userAvatar.setImageURI(Uri.parse(headImage));
            }

            // Sex 0 shows the male icon and 1 the female icon; any other value leaves the
            // background unchanged.
            if (userTrainInfo.getSex() == 0) {
                ivSex.setBackgroundResource(R.drawable.fragment_personal_male_icon);
            } else if (userTrainInfo.getSex() == 1) {
                ivSex.setBackgroundResource(R.drawable.fragment_personal_female_icon);
            }
        }
    }

    /**
     * 加载用户动态消息列表
     */
    void loadDynamicList(boolean isRefresh, boolean isLoadMore) {

        // Without a network the load counts as failed, so the load-more footer stops and the page
        // is wound back.
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            CommonUtils.showShortToast(getActivity(), getResources().getString(R.string.app_network_not_available_notice_title_name));
            loadFailed();
            return;
        }

        // The progress wheel is shown only for a plain load; refresh and load-more leave it
        // untouched.
        if (!isLoadMore && !isRefresh) {
            progressWheel.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = null;
        HashMap<String, String> jsonParams = new HashMap<>();
        String token = UserPreferences.getInstance(getActivity(), "login_info_preferences").getTokenId();
        jsonParams.put("token", token);
        // Page and page size are sent as strings, with 20 entries per page.
        jsonParams.put("page", "" + currentPage);
        jsonParams.put("pageSize", "20");
        jsonObject = new JSONObject(jsonParams);

        // Both flags are passed to the response listener so it can tell an initial load, a refresh
        // and a load-more apart.
        JsonObjectRequest dynamicListRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.findUserDynamicListUrl(), jsonObject, new DynamicListResponseListener(this, isRefresh, isLoadMore), new PersonalProgressErrorListener(this));
        requestQueue.add(dynamicListRequest);
        requestQueue.start();
    }

    /**
     * Ends a load that brought no page: the load-more footer stops, and the page goes back to the
     * last one shown, so the next load-more asks for the page that failed.
     */
    final void loadFailed() {
        lvDynamicList.onLoadMoreComplete();
        // Before any page has arrived, dynamicResult is null and currentPage is left as it is.
        if (dynamicResult != null) {
            currentPage = dynamicResult.getPage();
        }
    }

    /**
     * Appends the latest page's entries to the shared list. Unlike refreshDynamicList, it does not
     * notify the adapter, and a null result or list adds nothing.
     */
    final void addDynamicResults() {

        if (dynamicResult != null && dynamicResult.getList() != null) {
            timeLineItems.addAll(dynamicResult.getList());
        }
    }

    /**
     * Replaces the shared list with the latest page's entries and notifies the adapter. With no
     * result or no list, the list ends up empty and is shown empty.
     */
    final void refreshDynamicList() {

        if (timeLineItems != null) {
            timeLineItems.clear();
        }
        if (dynamicResult != null && dynamicResult.getList() != null){
            timeLineItems.addAll(dynamicResult.getList());
        }
        timeLineAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转到通知消息页面
     */
    @OnClick(R.id.fragment_personal_top_bar_rl_notice_container)
    public void noticeActivity(){

        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    /**
     * 跳转到设置页面
     */
    @OnClick(R.id.fragment_personal_top_bar_rl_setting)
    public void startSettingActivity(){
        // Records a click event before opening settings.
        MobclickAgent.onEvent(getActivity(), "personal_setting_click");
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * EventBus的消息接收端
     *
     * @param event
     */
    public void onEvent(MessageEvent event) {

        // Messages are matched on exact strings; any other message is ignored.
        if ("refresh_user_setting_info_state".equals(event.message)){ //刷新用户设置信息的状态
            loadUserInfo();
        } else if ("open_time_line_share_activity".equals(event.message)) {
            MobclickAgent.onEvent(getActivity(), "personal_time_line_link_click");
            // event.content carries the link, which is passed to WebViewActivity under the "url"
            // extra.
            String contentUrl = event.content;
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", contentUrl);
            startActivity(intent);
        } else if ("close_self_by_token_overdue".equals(event.message)) {
            // Finishes the hosting activity, not just this fragment.
            getActivity().finish();
        } else if ("refresh_train_time_line_list_view".equals(event.message)) {
            // Reloads the list as a plain load, showing the wheel and using currentPage as it
            // stands, then reloads the profile.
            this.loadDynamicList(false, false);
            this.loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {

        // Registration is tied to the one-time view setup, which survives view destruction through
        // rootView, so unregistering waits for onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
