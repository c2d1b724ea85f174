/*
 * Turns a tap on a comment's reply control into an EventBus message carrying that comment's user
 * id and, when the adapter's userInfoMap has an entry for the id, the user's nickname. Subscribers
 * to "comment_reply_action_state" handle the reply.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import com.fenverex.apps.channel.model.CommentListItemBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UserSimpleInfoBean;

import de.greenrobot.event.EventBus;

class CommentReplyListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentReplyListener(CommentAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View v) {


        UserSimpleInfoBean simpleInfo = adapter.userInfoMap.get(adapter.comments.get(position).getUserId());
        // This stays null when the map has no entry for the id, so the posted event then carries a
        // null name.
        String userName = null;
        if(simpleInfo!= null)	 userName = simpleInfo.getNickname();
        EventBus.getDefault().post(new MessageEvent("comment_reply_action_state",adapter.comments.get(position).getUserId(),userName));
    }
}
