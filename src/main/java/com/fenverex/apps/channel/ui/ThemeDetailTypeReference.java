/*
 * Jackson reads ResultBean<ThemeResultBean> from this subclass's generic superclass, so theme
 * detail JSON is bound to the nested result type rather than untyped maps.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.ThemeResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class ThemeDetailTypeReference extends TypeReference<ResultBean<ThemeResultBean>> {

    private final ThemeDetailResponseListener listener;

    public ThemeDetailTypeReference(ThemeDetailResponseListener themeDetailResponseListener) {
        this.listener = themeDetailResponseListener;
    }
}
