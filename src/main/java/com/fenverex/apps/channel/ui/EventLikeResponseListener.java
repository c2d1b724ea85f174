/*
 * Handles the reply to a like sent for one event row. The reply is read into a ResultBean<String>.
 * On success the fragment increases the praise count at the stored position; otherwise the
 * server's message is shown. A null result or a parse error changes nothing on screen.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class EventLikeResponseListener implements Response.Listener<JSONObject> {

    final EventFragment fragment;
    // The row that was liked, kept from when the like was sent.
    final int position;

    EventLikeResponseListener(EventFragment fragment, int position){
        this.fragment=fragment;
        this.position=position;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<String> result = objectMapper.readValue(response.toString(), new EventLikeResultType(this));
            if (result != null && result.isSuccess()) {
                // Uses the position captured when this listener was built, not one taken from the
                // reply.
                fragment.incrementPraise(position);
            } else if (result != null) {
                CommonUtils.showShortToast(fragment.getActivity(), result.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
