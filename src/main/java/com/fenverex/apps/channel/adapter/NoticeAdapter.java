/*
 * Shows one row per notice with its text and a formatted publish time, reusing row views through a
 * ViewHolder kept in the view's tag. The notice list is held by reference and read directly by
 * getCount, getItem and getView, so its size decides how many rows the list asks for.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.NoticeBean;
import com.fenverex.apps.channel.util.DateUtil;

import java.util.ArrayList;

/**
 * 公告列表适配器
 */
public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<NoticeBean> notices;

    public NoticeAdapter(Context context, ArrayList<NoticeBean> notices) {
        this.inflater = LayoutInflater.from(context);
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when notices are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_notice_list_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNoticeContent.setText(notices.get(i).getContent());
        // The notice time is wrapped with Long.valueOf and handed to DateUtil.noticeTimeFormat,
        // which decides the shown pattern.
        holder.tvPublishTime.setText(DateUtil.noticeTimeFormat.format(Long.valueOf(notices.get(i).getNoticeTime())));

        return convertView;
    }

    /**
     * Caches the two text views of a row; the generated injector fills them in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.activity_notice_list_view_item_tv_content)
        TextView tvNoticeContent;
        @InjectView(R.id.activity_notice_list_view_item_tv_publish_time)
        TextView tvPublishTime;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
