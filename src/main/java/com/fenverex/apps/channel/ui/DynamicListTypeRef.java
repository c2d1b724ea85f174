/*
 * Subclassing TypeReference captures ResultBean<DynamicResultBean> as a full generic type, so
 * Jackson builds the nested result bean rather than a map.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.DynamicResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class DynamicListTypeRef extends
        TypeReference<ResultBean<DynamicResultBean>> {
    final DynamicListResponseListener listener;

    DynamicListTypeRef(DynamicListResponseListener listener) {
        this.listener = listener;
    }
}
