/*
 * Feeds a list with a personal timeline. Position 0 is a fixed header row, and each later position
 * shows one DynamicBean from items, so list position p maps to items index p - 1. getView inflates
 * or reuses one of two layouts chosen by getItemViewType and binds it through a
 * ButterKnife-injected holder kept as the view's tag. For content rows it attaches a
 * TimeLineShareListener that reads the same items list. The header's image is hidden while the
 * list is empty.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.DynamicBean;

import java.util.ArrayList;

public class TimeLineAdapter extends BaseAdapter {

    /**
     * getItemViewType returns only 0 or 1, and each returned type must stay below this count for
     * the list's view recycling to work.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Package-private so TimeLineShareListener can resolve a clicked position. It holds the data
     * rows only, without the header.
     */
    ArrayList<DynamicBean> items;
    private LayoutInflater inflater;
    private Context context;

    private int viewTypeTop = 0;
    private int viewTypeCenter = 1;

    public TimeLineAdapter(Context context, ArrayList<DynamicBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra row is added for the header: 3 items give 4 rows, and an empty list still
        // gives 1 row, the header.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a bean; callers who need the data must index items at
        // position - 1.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeTop;
        } else {
            return viewTypeCenter;
        }
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        TimeLineTopViewHolder topHolder = null;
        TimeLineCenterViewHolder centerHolder = null;

        // With two view types, a recycled convertView comes from a row of the same type, so its
        // tag holds the matching kind of holder and the casts below hold.
        if (convertView == null) {
            if (type == viewTypeTop) {
                convertView = inflater.inflate(R.layout.fragment_personal_dynamic_list_view_item_time_line_top, null);
                topHolder = new TimeLineTopViewHolder(convertView);
                convertView.setTag(topHolder);
            } else if (type == viewTypeCenter) {
                convertView = inflater.inflate(R.layout.fragment_personal_dynamic_list_view_item, null);
                centerHolder = new TimeLineCenterViewHolder(convertView);
                convertView.setTag(centerHolder);
            }

        } else {
            if (type == viewTypeTop) {
                topHolder = (TimeLineTopViewHolder) convertView.getTag();
            } else if (type == viewTypeCenter) {
                centerHolder = (TimeLineCenterViewHolder) convertView.getTag();
            }
        }

        if (type == viewTypeCenter) {
            // Shifts by one for the header: position 1 reads items[0]. Dynamic type 0 hides the
            // link row and type 2 shows it; other values leave the visibility a recycled row
            // already had.
            int dynamicType = items.get(position - 1).getDynamicType();
            if (dynamicType == 0) {
                centerHolder.rlMessageLinkUrl.setVisibility(View.GONE);
            } else if (dynamicType == 2) {
                centerHolder.rlMessageLinkUrl.setVisibility(View.VISIBLE);
            }
            centerHolder.btTimePoint.setText(items.get(position - 1).getBeforeCreateTime());
            centerHolder.tvMessageContent.setText(items.get(position - 1).getContent());

            // A fresh listener is set on every bind, so a reused row never keeps its previous
            // position's listener. It stores the list position, not the item index.
            centerHolder.rlMessageLinkUrl.setOnClickListener(new TimeLineShareListener(this,position));

        } else if (type == viewTypeTop) {
            // Hides the header image when there are no items, so the line has nothing below it to
            // lead into.
            if (items.size() == 0) {
                topHolder.ivTimeLineTop.setVisibility(View.GONE);
            } else {
                topHolder.ivTimeLineTop.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Holder for the header row. ButterKnife.inject fills ivTimeLineTop through the generated
     * TimeLineTopViewHolder injector, which writes the field directly, so it cannot be private.
     */
    static class TimeLineTopViewHolder {
        @InjectView(R.id.fragment_personal_dynamic_list_view_item_iv_time_line_top)
        ImageView ivTimeLineTop;

        public TimeLineTopViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for a content row. The generated injector assigns all six fields directly and fails
     * if any id is missing from the inflated layout.
     */
    static class TimeLineCenterViewHolder {

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_fl_time_line_container)
        FrameLayout flTimeLineContainer;

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_iv_time_line_center)
        ImageView ivTimeLine;

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_bt_time_point)
        Button btTimePoint;

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_rl_message_container)
        RelativeLayout rlMessageContainer;

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_tv_message)
        TextView tvMessageContent;

        @InjectView(R.id.fragment_personal_dynamic_list_view_item_rl_link_url)
        RelativeLayout rlMessageLinkUrl;

        public TimeLineCenterViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
