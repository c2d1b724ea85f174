/*
 * Jackson TypeReference that fixes ResultBean<UserInfoBean> as the target of
 * LoginResponseListener's readValue; the stored listener takes no part in parsing.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fasterxml.jackson.core.type.TypeReference;

class LoginResultType extends TypeReference<ResultBean<UserInfoBean>> {
    final LoginResponseListener listener;

    LoginResultType(LoginResponseListener listener) {
        this.listener = listener;
    }
}
