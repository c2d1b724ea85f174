/*
 * Draws one row per event with its banner image and like count, and hooks the like icon to a
 * listener that receives the adapter and the row position. Rows are reused through a ViewHolder
 * kept in the view's tag, so the banner and the count are set again on every bind. The event list
 * is held by reference, and getCount, getItem and getView read it directly.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.EventBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 活动列表
 * <p/>
 * 展示活动图片，点赞数
 */
public class EventListAdapter extends BaseAdapter {
    /**
     * Read by index straight from the list position, so it must match what the list believes it
     * shows.
     */
    ArrayList<EventBean> events;
    private LayoutInflater inflater;

    public EventListAdapter(Context context, ArrayList<EventBean> events) {
        this.events = events;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return events.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id, so ids change when events are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_event_list_item_view, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String eventBackgroundImage = events.get(i).getActivityBanner();
        // A null or empty banner clears the image view, so a reused row shows no earlier banner.
        if (null != eventBackgroundImage && !"".equals(eventBackgroundImage)) {
            holder.eventBackgroundImage.setImageURI(Uri.parse(eventBackgroundImage));
        } else {
            holder.eventBackgroundImage.setImageURI((Uri) null);
        }

        long up = events.get(i).getUp();
        // Large counts are capped in the label: 99999 shows as "99999", while 100000 and 250000
        // both show as "100000+".
        if (up >= 100000) {
            holder.tvEventPraiseNum.setText("100000+");
        } else {
            holder.tvEventPraiseNum.setText(up + "");
        }

        // A fresh listener per bind replaces the one from the row's earlier position, so a click
        // on a reused row targets the event now shown.
        holder.ivAddPraiseIcon.setOnClickListener(new EventPraiseListener(EventListAdapter.this, i));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.fragment_event_list_item_event_fresco_container)
        SimpleDraweeView eventBackgroundImage;
        @InjectView(R.id.fragment_event_list_item_tv_add_num)
        TextView tvEventAddNum;
        @InjectView(R.id.fragment_event_list_item_iv_add_praise_icon)
        ImageView ivAddPraiseIcon;
        @InjectView(R.id.fragment_event_list_item_tv_praise_num)
        TextView tvEventPraiseNum;
        @InjectView(R.id.fragment_event_list_item_tv_event_name)
        TextView tvEventName;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
