/*
 * Turns the event list reply into a ResultBean<EventResultBean> and passes its list to
 * EventFragment.updateEvents. The raw reply is logged first, and unknown JSON fields are skipped.
 * A failed result shows the server's message, and a parse error is only printed.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.EventResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class EventListResponseListener implements Response.Listener<JSONObject> {

    final EventFragment fragment ;

    EventListResponseListener(EventFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {

            LogUtil.e("EventFragment--->", response.toString());

            ResultBean<EventResultBean> result = objectMapper.readValue(response.toString(),
                    new EventListResultType(this));
            if (result != null && result.isSuccess()) {
                EventResultBean resultBean = result.getResult();
                // updateEvents receives the list exactly as parsed; this listener does no
                // filtering or merging.
                fragment.updateEvents(resultBean.getList());
            } else if (result != null) {
                // The text shown comes from the server, so its wording is not fixed here.
                CommonUtils.showShortToast(fragment.getActivity(), result.getMessage());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
