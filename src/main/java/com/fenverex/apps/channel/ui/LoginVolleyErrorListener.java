/*
 * Volley error callback for login. It logs the error message, which String.valueOf turns into the
 * text "null" when absent, then toasts a log-in-again message.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;

class LoginVolleyErrorListener implements Response.ErrorListener {
  final LoginActivity activity;

  LoginVolleyErrorListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    LogUtil.e("LoginActivity---->volleyError: ", String.valueOf(volleyError.getMessage()));
    CommonUtils.showShortToast(activity, "登录失败,请重新登录");
  }
}
