/*
 * Takes a fetched HTML page and stores its title text and a default share bitmap on the activity.
 * It then posts the event that matches the chosen share target.
 */
package com.fenverex.apps.channel.ui;

import android.graphics.BitmapFactory;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import de.greenrobot.event.EventBus;

class ShareHtmlResponseListener implements Listener<String> {
	final VideoPlayActivity activity;
	final String shareType;

	ShareHtmlResponseListener(VideoPlayActivity target, String shareType) {
		this.activity = target;
		this.shareType = shareType;
	}

	@Override
	public void onResponse(String response) {
		Document document = Jsoup.parse(response);
		// text() joins every title element found in the head; a page with no title gives an empty
		// shareTitle, not null.
		activity.shareTitle = document.head().getElementsByTag("title").text();
		activity.mBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.layout_float_share_background_default_icon);
		// A shareType that matches none of the four names posts nothing, although the title and
		// bitmap are still set.
		if ("share_to_wei_xin_circle".equals(shareType)) {
			EventBus.getDefault().post(new MessageEvent("share_to_wei_xin_circle"));
		} else if ("share_to_wei_xin".equals(shareType)) {
			EventBus.getDefault().post(new MessageEvent("share_to_wei_xin"));
		} else if ("share_to_sina".equals(shareType)) {
			EventBus.getDefault().post(new MessageEvent("share_to_sina"));
		} else if ("share_to_qzone".equals(shareType)) {
			EventBus.getDefault().post(new MessageEvent("share_to_qzone"));
		}
	}
}
