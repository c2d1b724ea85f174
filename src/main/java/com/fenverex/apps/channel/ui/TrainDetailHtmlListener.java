/*
 * Parses the fetched HTML with Jsoup, stores the head's title text as TrainDetailActivity's
 * shareTitle, then posts cut_screen_image_succeed on the default EventBus.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import de.greenrobot.event.EventBus;

/**
 * 获取网页标题
 */
class TrainDetailHtmlListener implements Response.Listener<String> {

    private final TrainDetailActivity activity;

    public TrainDetailHtmlListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onResponse(String html) {
        Document document = Jsoup.parse(html);
        Element head = document.head();
        Elements elements = head.getElementsByTag("title");
        // elements.text() joins the text of all title tags in the head and gives an empty string
        // when there are none.
        activity.shareTitle = elements.text();
        EventBus.getDefault().post(new MessageEvent("cut_screen_image_succeed"));
    }

}
