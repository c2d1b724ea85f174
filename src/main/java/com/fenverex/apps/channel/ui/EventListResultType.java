/*
 * TypeReference subclass that keeps ResultBean<EventResultBean> at run time so Jackson builds the
 * nested result type; it only stores its listener.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.EventResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class EventListResultType extends TypeReference<ResultBean<EventResultBean>> {
    final EventListResponseListener listener;

    EventListResultType(EventListResponseListener listener){
        this.listener=listener;
    }
}
