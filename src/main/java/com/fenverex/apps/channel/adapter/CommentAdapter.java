/*
 * Fills a list row for each comment with the author's nickname and avatar, the relative publish
 * time, and either the plain comment text or a reply line naming the user replied to. Author data
 * comes from a separate map keyed by user id, set through setUserInfoMap, which has to happen
 * before the first row is drawn. Rows are reused through a ViewHolder stored as the view's tag, so
 * getView sets the name, avatar, time and the visibility of both content views on every bind. The
 * comment list is kept by reference, so later changes to it show once the list redraws.
 */
package com.fenverex.apps.channel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.CommentListItemBean;
import com.fenverex.apps.channel.model.UserSimpleInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表适配器
 * <p/>
 * 需要展示的评论列表都由这里负责绘制
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Backs getCount, getItem and getView; the list position is used directly as the index.
     */
    ArrayList<CommentListItemBean> comments;
    /**
     * Author data by user id; null until setUserInfoMap is called.
     */
    HashMap<Long, UserSimpleInfoBean> userInfoMap;

    public CommentAdapter(Context context, ArrayList<CommentListItemBean> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when comments are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (null == convertView) {
            // Inflating with a null parent ignores the layout attributes on the item layout's
            // root.
            convertView = inflater.inflate(R.layout.layout_comment_list_item_view, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Long userId = comments.get(position).getUserId();
        // Null for a plain comment; that null picks the plain branch below.
        Long toUserId = comments.get(position).getToUserId();
        String userNickName = "", userAvatarUrl = "", toUserNickName = "";

        // Scans the whole map for each row. It throws if setUserInfoMap was never called. Users
        // missing from the map leave the name, avatar and reply target as empty strings, and a
        // reused row then shows no name and no avatar.
        for (Map.Entry<Long, UserSimpleInfoBean> entry : userInfoMap.entrySet()) {
            if (entry.getKey().longValue() == userId.longValue()) {
                userNickName = entry.getValue().getNickname();
                userAvatarUrl = entry.getValue().getHeadImage();
            }

            // Both checks run on every entry, so the author and the reply target can match the
            // same entry when a user replies to themself.
            if((toUserId != null) && (entry.getKey().longValue() == toUserId.longValue())) {
                toUserNickName = entry.getValue().getNickname();
            }
        }

        holder.tvUserName.setText(userNickName);

        // A null or empty URL sets a null URI, which clears the image instead of leaving the
        // previous row's picture.
        if (null != userAvatarUrl && !"".equals(userAvatarUrl)) {
            holder.userAvatar.setImageURI(Uri.parse(userAvatarUrl));
        } else {
            holder.userAvatar.setImageURI((Uri) null);
        }

        holder.tvPublishTime.setText(comments.get(position).getBeforeCreateTime());

        if(toUserId == null) {
            holder.tvCommentContent.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setVisibility(View.GONE);
            holder.tvCommentContent.setText(comments.get(position).getContent());
        } else {
            holder.tvReplyContent.setVisibility(View.VISIBLE);
            holder.tvCommentContent.setVisibility(View.GONE);

            // An empty nickname still yields "@:", so the reply prefix is always present.
            String userAtString = "@" + toUserNickName + ":";
            SpannableStringBuilder style = new SpannableStringBuilder("回复" + userAtString + comments.get(position).getContent());
            // For target "Ann" and content "hi", the text is "回复@Ann:hi"; the span runs from
            // "回复".length() = 2 to "@Ann:".length() + 1 = 6, so "@Ann" is blue and the colon keeps
            // the default colour.
            style.setSpan(new ForegroundColorSpan(Color.rgb(0, 0x81, 0xfa)), "回复".length(), userAtString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvReplyContent.setText(style);
        }

        // A new listener carrying this adapter and the current position is set on every bind,
        // replacing the one from the row's earlier position.
        holder.tvReplyTitleName.setOnClickListener(new CommentReplyListener(this, position));

        return convertView;
    }

    /**
     * 设置评论用户信息
     * @param userInfoMap 评论用户信息
     */
    public void setUserInfoMap(HashMap<Long, UserSimpleInfoBean> userInfoMap) {
        // Stored by reference; rows already on screen only show the new data when the list redraws
        // them.
        this.userInfoMap = userInfoMap;
    }

    /**
     * Keeps the row's views so getView avoids a lookup on each bind; the generated injector fills
     * the fields.
     */
    static class ViewHolder {
        @InjectView(R.id.layout_comment_iv_avatar_image)
        SimpleDraweeView userAvatar;
        @InjectView(R.id.layout_comment_tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.layout_comment_tv_reply_title_name)
        ImageView tvReplyTitleName;
        @InjectView(R.id.layout_comment_tv_publish_time_value)
        TextView tvPublishTime;
        @InjectView(R.id.layout_comment_tv_comment_content)
        TextView tvCommentContent;
        @InjectView(R.id.layout_comment_tv_reply_content)
        TextView tvReplyContent;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
