/*
 * Volley error callback for loading the event list: shows a toast asking the user to reload, and
 * leaves the current list untouched.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

class EventListErrorListener implements Response.ErrorListener {

    final EventFragment fragment;

    EventListErrorListener(EventFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showShortToast(fragment.getActivity(), "加载列表失败,请重新加载");
    }
}
