/*
 * Volley error callback for a like request: a network failure shows a short toast on the
 * fragment's activity and changes no counts.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

class EventLikeErrorListener implements Response.ErrorListener {

    final EventFragment fragment;

    EventLikeErrorListener(EventFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showShortToast(fragment.getActivity(), "添加赞失败");
    }
}
