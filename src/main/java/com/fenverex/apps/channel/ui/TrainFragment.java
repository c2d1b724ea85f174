/*
 * Lists training themes fetched from the server and opens ThemeListDetailActivity for the tapped
 * theme, passing the extras that screen reads. The root view is inflated, bound and loaded once,
 * then reused whenever the fragment's view is requested again. loadThemes sends the request, whose
 * listeners are built with this fragment. updateThemeList refills the adapter's list in place.
 * EventBus messages reload the list or close the host activity.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.TrainListAdapter;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ThemeBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UpdateManager;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TrainFragment extends Fragment {
    @InjectView(R.id.fragment_train_list_view)
    ListView listView;
    @InjectView(R.id.activity_train_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.fragment_train_list_view_progress_wheel)
    ProgressWheel progressWheel;

    private TrainListAdapter adapter;
    private ArrayList<ThemeBean> themeList = new ArrayList<>();
    private com.android.volley.RequestQueue requestQueue;
    private UpdateManager updateManager;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds, registers for events and loads data. Later calls return
        // the cached view, so these steps happen only once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_train, null);
            ButterKnife.inject(this, rootView);
            de.greenrobot.event.EventBus.getDefault().register(this);
            initList();
        }
        // A cached view may still be attached to the container from an earlier call, and a view
        // cannot be added to a second parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onPageStart("TrainFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd("TrainFragment");
        super.onPause();
    }

    private void initList() {
        requestQueue = FApplication.requestQueue;
        adapter = new TrainListAdapter(getActivity(), themeList);
        listView.setAdapter(adapter);
        updateManager = UpdateManager.getInstance();
        // The update check runs only with the first load, because initList is reached only on
        // first inflation.
        updateManager.checkUpdate(getActivity(), requestQueue, false);
        loadThemes(true);
        setupRefresh();
    }

    private void setupRefresh(){
        swipeRefreshLayout.setOnRefreshListener(new TrainRefreshListener(this));
    }

    /**
     * The network check comes first, so with no connection the wheel is never shown. isShowWheel
     * is passed to both the response and error listeners.
     */
    void loadThemes(boolean isShowWheel) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showShortToast(getActivity(), getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }

        if (isShowWheel) {
            progressWheel.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserPreferences.getInstance(getActivity(), "login_info_preferences").getTokenId());
        params.put("packageTag", "1");
        JSONObject jsonObject = new JSONObject(params);
        requestQueue.add(new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, ApiEndpoints.themeListUrl(), jsonObject, new TrainListResponseListener(this, isShowWheel), new TrainListErrorListener(this, isShowWheel)));
        requestQueue.start();
    }

    @OnItemClick(R.id.fragment_train_list_view)
    public void trainItemClick(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "theme_list_item_click");

        Intent trainDetailIntent = new Intent(getActivity(), ThemeListDetailActivity.class);
        // These keys match the ones ThemeListDetailActivity.initView reads; that screen reads
        // themeId with getInt.
        trainDetailIntent.putExtra("themeId", themeList.get(position).getThemeId());
        trainDetailIntent.putExtra("themeTitle", themeList.get(position).getThemeTitle());
        trainDetailIntent.putExtra("themeBackground",themeList.get(position).getThemeBg());
        startActivity(trainDetailIntent);
    }

    /**
     * themeList is cleared and refilled in place because the adapter was built over that object.
     */
    void updateThemeList(final ArrayList<ThemeBean> themeInformations) {
        if (themeList != null) {
            themeList.clear();
        }
        if (themeList != null) {
            themeList.addAll(themeInformations);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Handles the same two messages as ThemeListDetailActivity: an expired token finishes the host
     * activity, and a completion update reloads the list without the wheel.
     */
    public void onEvent(MessageEvent themeEvent) {
        if ("close_self_by_token_overdue".equals(themeEvent.message)) {
            getActivity().finish();
        } else if ("current_day_train_completion_state".equals(themeEvent.message)) {
            loadThemes(false);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, matching the once-per-instance
        // registration in onCreateView.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

}
