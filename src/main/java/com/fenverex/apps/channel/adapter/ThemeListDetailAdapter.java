/*
 * Lists the days of a themed plan, each with a day label, the number of people practising it and
 * an icon that is either a lock or an enter arrow. The icon depends on lockMode and
 * unlockedPlanSeq, which are set from outside and read on every bind, so a change to either shows
 * only on rows drawn afterwards. Rows reuse views through a ViewHolder stored in the view's tag,
 * and the plan list is kept by reference.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.ThemePlanBean;

import java.util.ArrayList;

/**
 * 主题列表详情适配器
 */
public class ThemeListDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ThemePlanBean> plans;
    /**
     * Highest unlocked plan sequence; 0 until set.
     */
    private int unlockedPlanSeq;
    /**
     * 0, also the default, means steps unlock one by one; any other value shows every row as
     * enterable.
     */
    private int lockMode;

    public ThemeListDetailAdapter(Context context, ArrayList<ThemePlanBean> plans) {
        this.plans = plans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int i) {
        return plans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setUnlockedPlanSeq(int unlockedPlanSeq) {
        this.unlockedPlanSeq = unlockedPlanSeq;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_theme_list_detail_item_view, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        /*
         * 如果lockMode等于0，则需要根据解锁课程设置锁定按钮和进入按钮
         * 否则说明当前专题不需要分步解锁
         */
        if (lockMode == 0) {
            // If current step greater then unlocked plan seq
            if (plans.get(i).getPlanSeq() > (unlockedPlanSeq + 1)) {
                // With unlockedPlanSeq 3, plan 4 still shows the enter icon and plans 5 and above
                // show the lock, since the test is planSeq > unlockedPlanSeq + 1.
                holder.ivIndicateIcon.setBackgroundResource(R.drawable.theme_list_detail_item_lock_icon);
            }
            else {
                holder.ivIndicateIcon.setBackgroundResource(R.drawable.theme_list_detail_item_enter_icon);
            }
        } else {
            // Every branch sets the background, so a reused row never keeps a lock icon from its
            // earlier position.
            holder.ivIndicateIcon.setBackgroundResource(R.drawable.theme_list_detail_item_enter_icon);
        }

        int planSeq = plans.get(i).getPlanSeq();
        // Single-digit days get a leading zero: 7 becomes "第07天", while 12 stays "第12天".
        if (planSeq < 10) {
            holder.tvDays.setText("第0" + planSeq + "天");
        } else {
            holder.tvDays.setText("第" + planSeq + "天");
        }

        holder.tvPracticeNumber.setText((plans.get(i).getPlanPeople()) + "人在练");

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.activity_theme_list_detail_tv_date)
        TextView tvDays;
        @InjectView(R.id.activity_theme_list_detail_tv_practice_number)
        TextView tvPracticeNumber;
        @InjectView(R.id.activity_theme_list_detail_iv_indicate_icon)
        ImageView ivIndicateIcon;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
