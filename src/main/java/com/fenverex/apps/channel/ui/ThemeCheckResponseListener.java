/*
 * Parses the theme check response into a ResultBean<String> and, when the server reports success,
 * asks ThemeListDetailActivity to reload the theme detail with refresh set.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 请求成功后重新加载主题详情
 */
class ThemeCheckResponseListener implements Response.Listener<JSONObject> {

    private final ThemeListDetailActivity activity;

    public ThemeCheckResponseListener(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void onResponse(JSONObject json) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Fields that the bean does not declare are skipped rather than failing the parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The type reference keeps the String type argument so Jackson builds the generic
            // bean; a null or non-success result, or an IOException, leaves the screen unchanged.
            ResultBean<String> resultBean = objectMapper.readValue(json.toString(), new ThemeCheckTypeReference(this));
            if (resultBean != null && resultBean.isSuccess()) {
                activity.loadThemeDetail(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
