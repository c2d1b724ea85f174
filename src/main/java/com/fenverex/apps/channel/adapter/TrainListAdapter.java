/*
 * Shows one row per ThemeBean in a training theme list. getView reuses rows through a ButterKnife
 * holder kept in the view's tag and loads the theme background from a URI string. It splits the
 * theme name at a comma into title and subtitle, picks a badge from the theme tag code, and shows
 * the training count. It also shows the user's progress against the theme plan as text and as a
 * bar. Rows without a user model show zero progress.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.ThemeBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TrainListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ThemeBean> themes;
    private LayoutInflater inflater;

    public TrainListAdapter(Context context, ArrayList<ThemeBean> themes) {
        this.context = context;
        this.themes = themes;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // One row per theme, with no header row, so position indexes themes directly.
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A reused convertView already carries its ViewHolder as its tag, so the findViewById work
        // happens only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_theme_list_item_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Uri.parse needs a non-null string, so getThemeBg must return one. Fresco loads the image
        // from the parsed URI.
        Uri uri = Uri.parse(themes.get(position).getThemeBg());
        holder.themeBackground.setImageURI(uri);
        String nameStr = themes.get(position).getThemeName();
        // Splitting "A,B" gives ["A","B"], which become title and subtitle. A name without a comma
        // gives ["A"], so names[0] always exists for a non-null name.
        String []names = nameStr.split(",");
        holder.tvThemeName.setText(names[0]);

        // Codes 1, 2 and 3 set the free, hot and new badge drawables, and 0 hides the badge. Any
        // other code keeps whatever badge state a recycled row had.
        int tag = themes.get(position).getThemeTag();
        if(tag == 0) {
            holder.ivThemeTag.setVisibility(View.GONE);
        } else if(tag == 1) {
            holder.ivThemeTag.setVisibility(View.VISIBLE);
            holder.ivThemeTag.setBackgroundResource(R.drawable.theme_list_view_item_free_tag_icon);
        } else if(tag == 2) {
            holder.ivThemeTag.setVisibility(View.VISIBLE);
            holder.ivThemeTag.setBackgroundResource(R.drawable.theme_list_view_item_hot_tag_icon);
        } else if(tag == 3) {
            holder.ivThemeTag.setVisibility(View.VISIBLE);
            holder.ivThemeTag.setBackgroundResource(R.drawable.theme_list_view_item_new_tag_icon);
        }

        // With no subtitle, this field is emptied, so a reused row shows no earlier subtitle.
        if(names.length>1) {
            holder.tvSecondThemeName.setText(names[1]);
        } else {
            holder.tvSecondThemeName.setText("");
        }
        // Shows the people count followed by a fixed text suffix.
        holder.tvTrainNumber.setText(themes.get(position).getThemePeople() + "人在练");
        // No user model: the schedule reads 0/plan, and the bar is at 0.
        if (themes.get(position).getUserThemeModel() == null) {
            //第一种情况
            holder.tvTrainSchedule.setText("0/" + themes.get(position).getThemePlan());
            holder.tvTrainCompleteDegree.setText("( 快来练我 )");
            holder.progressBar.setProgress(0);
        } else {
            // finish == 1 fills the bar to 100 whatever the recorded progress is. The schedule
            // text below still shows the raw progress.
            if (themes.get(position).getUserThemeModel().getFinish() == 1){
                //第二种情况
                holder.tvTrainCompleteDegree.setText("( 完成训练 )");
                holder.progressBar.setProgress(100);
            } else {
                //第三种情况
                int progress = (int)((float)themes.get(position).getUserThemeModel().getProgress() / themes.get(position).getThemePlan() * 100);
                holder.tvTrainCompleteDegree.setText("( " + progress + "% )");
                holder.progressBar.setProgress(progress);
            }
            // Set after both user-model branches, showing raw progress over plan, for example 3/7.
            holder.tvTrainSchedule.setText(themes.get(position).getUserThemeModel().getProgress() + "/" + themes.get(position).getThemePlan());
        }
        return convertView;
    }

    /**
     * Holder for one theme row. The generated ViewInjector assigns these package-visible fields
     * directly when ButterKnife.inject runs in the constructor.
     */
    static class ViewHolder {

        @InjectView(R.id.activity_theme_list_item_theme_fresco_container)
        SimpleDraweeView themeBackground;

        @InjectView(R.id.activity_theme_list_item_tv_theme_name)
        TextView tvThemeName;

        @InjectView(R.id.activity_theme_list_item_tv_theme_second_title_name)
        TextView tvSecondThemeName;

        @InjectView(R.id.activity_theme_list_item_tv_train_number)
        TextView tvTrainNumber;

        @InjectView(R.id.activity_theme_list_item_tv_train_schedule)
        TextView tvTrainSchedule;

        @InjectView(R.id.activity_theme_list_item_tv_train_complete_degree)
        TextView tvTrainCompleteDegree;

        @InjectView(R.id.activity_theme_list_item_progress)
        ProgressBar progressBar;

        @InjectView(R.id.layout_theme_list_detail_iv_tag)
        ImageView ivThemeTag;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
