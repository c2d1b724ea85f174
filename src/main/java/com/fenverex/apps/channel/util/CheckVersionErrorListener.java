package com.fenverex.apps.channel.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network or HTTP failure of the version check. Only a manual check tells the user.
 */
class CheckVersionErrorListener implements Response.ErrorListener {
    final UpdateManager manager;

    CheckVersionErrorListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (manager.manualCheck) {
            CommonUtils.showShortToast(manager.context, "检查更新失败");
        }
    }
}
