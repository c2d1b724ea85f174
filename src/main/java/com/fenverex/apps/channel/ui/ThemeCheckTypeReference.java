/*
 * Subclassing TypeReference records ResultBean<String> as its generic superclass, which Jackson
 * reads to deserialize theme check responses with the type argument kept.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 主题检测
 */
class ThemeCheckTypeReference extends TypeReference<ResultBean<String>> {

    private final ThemeCheckResponseListener listener;

    public ThemeCheckTypeReference(ThemeCheckResponseListener themeCheckResponseListener) {
        this.listener = themeCheckResponseListener;
    }
}
