/*
 * Captures ResultBean<TrainBean> in its generic superclass so Jackson's readValue can build the
 * training list result with its nested TrainBean type.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.TrainBean;
import com.fasterxml.jackson.core.type.TypeReference;

class TrainListTypeReference extends TypeReference<ResultBean<TrainBean>> {

    private final TrainListResponseListener listener;

    public TrainListTypeReference(TrainListResponseListener trainListResponseListener) {
        this.listener = trainListResponseListener;
    }
}
