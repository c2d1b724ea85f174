/*
 * Carries the generic type ResultBean<String> into Jackson's readValue for like replies; the
 * listener field links back.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class EventLikeResultType extends TypeReference<ResultBean<String>> {

    final EventLikeResponseListener listener;

    EventLikeResultType(EventLikeResponseListener listener){
        this.listener=listener;
    }
}
