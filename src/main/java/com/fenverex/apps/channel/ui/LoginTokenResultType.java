/*
 * Jackson TypeReference that fixes ResultBean<UserInfoBean> as the target of
 * LoginTokenResponseListener's readValue; the listener field does not affect parsing.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fasterxml.jackson.core.type.TypeReference;

class LoginTokenResultType extends TypeReference<ResultBean<UserInfoBean>> {
  final LoginTokenResponseListener listener;

  LoginTokenResultType(LoginTokenResponseListener listener) {
    this.listener = listener;
  }
}
