/*
 * Handles a successful Volley reply to the version check. It parses the JSON with Jackson into a
 * ResultBean<CheckVersionBean>. A usable result is stored on the UpdateManager before its handling
 * starts. Anything else only reaches the user as a toast, using the manager's manualCheck flag and
 * context.
 */
package com.fenverex.apps.channel.util;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.CheckVersionBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Reads the version check reply into manager.versionInfo and lets the manager act on its update
 * type. A failed reply is only reported on a manual check.
 */
class CheckVersionResponseListener implements Response.Listener<JSONObject> {
    final UpdateManager manager;

    CheckVersionResponseListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown fields are ignored, so extra fields in the server reply do not make a good reply
        // fail to parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The anonymous TypeReference keeps the generic CheckVersionBean type, so getResult()
            // comes back typed.
            ResultBean<CheckVersionBean> result = mapper.readValue(response.toString(),
                    new TypeReference<ResultBean<CheckVersionBean>>() { });
            // A reply counts only if it parsed, is marked success and carries a result.
            if (result != null && result.isSuccess() && result.getResult() != null) {
                // This must be set before handleUpdateType runs, because readers such as the
                // update dialog's key listener take versionInfo from the manager.
                manager.versionInfo = result.getResult();
                manager.handleUpdateType();
            } else if (manager.manualCheck && result != null) {
                CommonUtils.showShortToast(manager.context, result.getMessage());
            }
        } catch (IOException e) {
            // A parse failure is always logged, but the user only sees it on a manual check.
            LogUtil.e("CheckVersionResponseListener", e.toString());
            if (manager.manualCheck) {
                CommonUtils.showShortToast(manager.context, "检查更新失败");
            }
        }
    }
}
