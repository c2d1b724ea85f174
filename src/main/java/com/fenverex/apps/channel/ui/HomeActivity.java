/*
 * Hosts the main screen: a FragmentTabHost with three tabs, each shown by a custom indicator view
 * and backed by its own fragment class, plus a top bar whose right-hand area opens
 * FeedbackActivity. onCreate inflates the three indicator views before building the view holders
 * and the tabs, because both use those same views. EventBus messages asking to close the home
 * screen or reporting token expiry finish it. Leaving by back takes two presses, the second of
 * which also kills the process, and onStop resets that press counter.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class HomeActivity extends FragmentActivity {
    @InjectView(R.id.activity_home_fragment_tab_host)
    FragmentTabHost fragmentTabHost;
    @InjectView(R.id.activity_home_tv_top_bar_center_title_name)
    TextView tvTopbarContent;
    @InjectView(R.id.activity_home_tv_top_bar_right_text)
    TextView tvFeedback;
    @InjectView(R.id.activity_home_rl_top_bar_container)
    RelativeLayout rlTopBarContainer;
    @InjectView(R.id.activity_home_top_bar_iv_driver_line)
    ImageView ivDividerLine;
    TrainViewHolder trainViewHolder;
    EventViewHolder eventViewHolder;
    PersonalViewHolder personalViewHolder;
    /**
     * Tags for the three tab specs. They are indexed in step with tabLayoutIds and the addTab
     * calls.
     */
    String[] tabNames = {"Train", "Event", "Personal"};
    /**
     * Indicator layouts by tab index: 0 is train, 1 is event and 2 is personal. createTabView
     * reads from this array.
     */
    private int[] tabLayoutIds = new int[]{R.layout.layout_home_tab_host_train_item,
            R.layout.layout_home_tab_host_event_item,
            R.layout.layout_home_tab_host_personal_item};
    private LayoutInflater inflater;
    private View trainTabView;
    private View eventTabView;
    private View personalTabView;
    /**
     * Back presses counted since the last onStop. A value of 0 means the next press only shows a
     * notice.
     */
    int exitPressCount;


    /**
     * on create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set layout
        setContentView(R.layout.activity_home);
        // inject view
        ButterKnife.inject(this);
        // init event bus
        EventBus.getDefault().register(this);
        // init
        inflater = LayoutInflater.from(this);
        // inflater must be assigned before these calls, because createTabView uses it.
        trainTabView = createTabView(0);
        eventTabView = createTabView(1);
        personalTabView = createTabView(2);
        // init view holder
        trainViewHolder = new TrainViewHolder(trainTabView);
        eventViewHolder = new EventViewHolder(eventTabView);
        personalViewHolder = new PersonalViewHolder(personalTabView);
        // init fragment tab host
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.activity_home_fragment_content);
        fragmentTabHost.addTab(
                fragmentTabHost.newTabSpec(tabNames[0]).setIndicator(trainTabView),
                TrainFragment.class, null);
        fragmentTabHost.addTab(
                fragmentTabHost.newTabSpec(tabNames[1]).setIndicator(eventTabView),
                EventFragment.class, null);
        fragmentTabHost.addTab(
                fragmentTabHost.newTabSpec(tabNames[2]).setIndicator(personalTabView),
                PersonalFragment.class, null);
        fragmentTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        // The count is read from the widget, so the loop covers every tab added above, three here.
        int childSize = fragmentTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < childSize; i++) {
            // Each indicator's background is set after the tab is added, because the widget
            // children exist only once the tabs are in place.
            fragmentTabHost.getTabWidget().getChildAt(i).
                    setBackgroundResource(R.color.home_activity_tab_host_background_color);
        }
        setupTabListener();
    }

    /**
     * on resume
     */
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * on pause
     */
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * on stop
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen resets the counter, so after returning the next back press shows the
        // notice again.
        exitPressCount = 0;
    }

    /**
     * setup tab host listener
     */
    private void setupTabListener() {
        // Tab switches are handled by HomeTabChangeListener, which is built with this activity.
        fragmentTabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
    }

    /**
     * feedback
     */
    @OnClick(R.id.activity_home_rl_top_bar_right_container)
    public void feedback() {
        MobclickAgent.onEvent(this, "feedback_click");
        startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
    }

    /**
     * create tab view
     */
    public View createTabView(int index) {
        // A null root inflates the layout without attaching it, so the tab host can take it as an
        // indicator. The index must be 0 to 2, or the array access throws.
        return inflater.inflate(tabLayoutIds[index], null);
    }

    /**
     * view holder to bind view
     */
    static class TrainViewHolder {
        @InjectView(R.id.activity_home_tab_host_train_title_name)
        TextView tvTrainTitleName;

        public TrainViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * view holder to bind view
     */
    static class EventViewHolder {
        @InjectView(R.id.activity_home_tab_host_event_title_name)
        TextView tvEventTitleName;

        public EventViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * view holder to bind view
     */
    static class PersonalViewHolder {
        @InjectView(R.id.activity_home_tab_host_personal_title_name)
        TextView tvPersonalTitleName;

        public PersonalViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * on receiver
     */
    public void onEvent(MessageEvent messageEvent) {
        // Both messages lead to finish. The constant is compared first, so a null message is
        // treated as neither.
        if ("close_home_activity".equals(messageEvent.message)) {
            this.finish();
        } else if ("close_self_by_token_overdue".equals(messageEvent.message)) {
            this.finish();
        }
    }


    /**
     * on key down: the first back press shows a notice, the second exits the app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Trace: the first back press moves the count from 0 to 1, shows the toast and returns
            // false, and super is not called for this press.
            if (exitPressCount == 0) {
                exitPressCount++;
                CommonUtils.showShortToast(HomeActivity.this,
                        getResources().getString(R.string.activity_home_exit_notice_title_name));
                return false;
            } else if (exitPressCount == 1) {
                // On the second press the activity finishes, tells analytics the process is
                // ending, and then kills its own process. Keys other than back fall through to
                // super.
                finish();
                MobclickAgent.onKillProcess(HomeActivity.this);
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * on destroy
     */
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the register in onCreate, so no EventBus
        // message can reach the activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
