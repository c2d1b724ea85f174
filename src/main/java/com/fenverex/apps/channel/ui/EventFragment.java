/*
 * Shows a list of events fetched in one POST request and refetched on a swipe. Tapping a row opens
 * that event's link in WebViewActivity. Likes arrive as EventBus messages carrying a row position
 * and an event id: onEvent stores the position and calls praiseEvent, which posts the like. The
 * events list is one instance shared with the adapter. updateEvents refills it and incrementPraise
 * edits one entry, and each then calls notifyDataSetChanged. The root view is inflated, injected
 * and put on the bus once, then reused on later onCreateView calls.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.EventListAdapter;
import com.fenverex.apps.channel.model.EventBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventFragment extends Fragment {

    @InjectView(R.id.fragment_event_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.fragment_event_list_view) ListView eventListView;

    private View rootView;

    private RequestQueue requestQueue;

    private EventListAdapter eventAdapter;

    private ArrayList<EventBean> events = new ArrayList<EventBean>();

    /**
     * Index of the most recent like request. praiseEvent hands it to that request's response
     * listener, so each reply raises the row it was sent for.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, injection, bus registration and initViews run only on the first call. Later
        // calls reuse the same view with its list, adapter and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_event, null);
            ButterKnife.inject(this, rootView);

            EventBus.getDefault().register(this);

            initViews();
        }

        // A reused view may still be attached to the container from an earlier call. It is
        // detached because a view can have only one parent, and adding it again while attached
        // throws.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // The page start here and the page end in onPause use the same name, so the analytics tool
        // pairs them.
        MobclickAgent.onPageStart("EventFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("EventFragment");
        super.onPause();
    }

    private void initViews() {
        requestQueue = FApplication.requestQueue;

        // The adapter is given the events list itself, which updateEvents and incrementPraise then
        // change in place.
        eventAdapter = new EventListAdapter(getActivity(), events);

        eventListView.setAdapter(eventAdapter);

        loadEvents();

        setupRefresh();
    }

    public void setupRefresh() {
        // The refresh listener is built with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new EventRefreshListener(this));
    }

    final void loadEvents() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showShortToast(getActivity(),
                    getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // Only the first page, of up to 100 events, is requested.
            params.put("page", "1");
            params.put("pageSize", "100");

            JSONObject jsonObject = new JSONObject(params);

            requestQueue.add(new JsonObjectRequest(Request.Method.POST,
                    ApiEndpoints.findActivityListUrl(), jsonObject, new EventListResponseListener(this),
                    new EventListErrorListener(this)));

            requestQueue.start();
        }
    }

    public void praiseEvent(int id) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showShortToast(getActivity(),
                    getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The event id is sent as a string, and up is always "1".
            params.put("activityId", id + "");
            params.put("up", 1 + "");

            JSONObject jsonObject = new JSONObject(params);

            requestQueue.add(new JsonObjectRequest(Request.Method.POST,
                    ApiEndpoints.updateActivityUpUrl(), jsonObject, new EventLikeResponseListener(this, position),
                    new EventLikeErrorListener(this)));

            requestQueue.start();
        }
    }

    @OnItemClick(R.id.fragment_event_list_view)
    public void eventItemClick(int position) {
        MobclickAgent.onEvent(getActivity(), "event_list_item_click");
        Intent eventIntent = new Intent(getActivity(), WebViewActivity.class);
        eventIntent.putExtra("title", events.get(position).getActivityTitle());
        eventIntent.putExtra("url", events.get(position).getActivityLink());
        startActivity(eventIntent);
    }

    void updateEvents(ArrayList<EventBean> e) {
        // The same list object is cleared and refilled rather than replaced, which keeps the
        // reference handed to the adapter.
        if (events != null) {
            events.clear();
        }

        if (events != null) {
            events.addAll(e);
        }

        eventAdapter.notifyDataSetChanged();
    }

    final void incrementPraise(int position) {
        // Raises the local count of the liked row by one instead of refetching the list.
        int num = (int) events.get(position).getUp();
        num += 1;

        events.get(position).setUp(num);

        eventAdapter.notifyDataSetChanged();
    }

    public void onEvent(MessageEvent event) {
        // The analytics event is logged for every message, including the token-expiry one.
        MobclickAgent.onEvent(getActivity(), "event_praise_click");
        if ("event_list_item_add_praise_state".equals(event.message)) {
            this.position = event.position;

            int id = event.id;

            LogUtil.e("EventFragment--->", id + "");

            praiseEvent(id);
        } else if ("close_self_by_token_overdue".equals(event.message)) {
            // On token expiry, the hosting activity is finished, not just this fragment.
            getActivity().finish();
        }

    }

    @Override
    public void onDestroy() {
        // Ends the single registration made on the first onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
