/*
 * Fills the avatar picker's list from the string array select_popup_window_items: getCount and
 * getItem read that array, and getView puts the row's text into one row layout. Row order is the
 * array's order, so the positions the click listeners act on follow the array resource.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenverex.apps.channel.R;

/**
 * Rows of the avatar picker: 0 album, 1 camera, 2 cancel, as the item click listeners expect.
 */
public class SelectPopupWindowAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public SelectPopupWindowAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = context.getResources().getStringArray(R.array.select_popup_window_items);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so listeners get the same number either way.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused as it is and only its text is replaced, so every position must
        // use this same row layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_popup_window_item, viewGroup, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.layout_select_popup_window_item_tv_name);
        tvName.setText(items[i]);
        return convertView;
    }
}
