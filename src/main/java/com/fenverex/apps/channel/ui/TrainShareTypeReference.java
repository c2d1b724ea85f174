/*
 * Captures ResultBean<String> in its generic superclass so Jackson deserializes share report
 * responses with the String result type kept.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class TrainShareTypeReference extends TypeReference<ResultBean<String>> {

    private final TrainShareResponseListener listener;

    public TrainShareTypeReference(TrainShareResponseListener trainShareResponseListener) {
        this.listener = trainShareResponseListener;
    }
}
