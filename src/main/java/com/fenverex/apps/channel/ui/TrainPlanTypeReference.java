/*
 * Jackson reads ResultBean<ThemePlanBean> from this subclass's generic superclass, so plan
 * responses deserialize with their ThemePlanBean result instead of an untyped map.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fasterxml.jackson.core.type.TypeReference;

class TrainPlanTypeReference extends TypeReference<ResultBean<ThemePlanBean>> {

    private final TrainPlanResponseListener listener;

    public TrainPlanTypeReference(TrainPlanResponseListener trainPlanResponseListener) {
        this.listener = trainPlanResponseListener;
    }
}
