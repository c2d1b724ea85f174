/*
 * Volley error callback for a login request; whatever the VolleyError holds, the only effect is a
 * short toast asking the user to log in again.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

class LoginFailureListener implements Response.ErrorListener {
  final LoginActivity activity;

  LoginFailureListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    CommonUtils.showShortToast(activity, "登录失败,请重新登录");
  }
}
