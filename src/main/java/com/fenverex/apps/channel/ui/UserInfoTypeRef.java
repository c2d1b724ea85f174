/*
 * Jackson type token that keeps ResultBean<UserInfoBean> at runtime for mapping the registration
 * reply; it stores the listener that creates it.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fasterxml.jackson.core.type.TypeReference;

class UserInfoTypeRef extends TypeReference<ResultBean<UserInfoBean>> {
    final RegisterResponseListener listener;

    UserInfoTypeRef(RegisterResponseListener registerResponseListener) {
        listener = registerResponseListener;
    }
}
