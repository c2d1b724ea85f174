/*
 * Subclassing TypeReference keeps the full ResultBean<UserInfoBean> type, so Jackson can fill the
 * nested UserInfoBean.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fasterxml.jackson.core.type.TypeReference;

class SettingUserInfoTypeRef extends
        TypeReference<ResultBean<UserInfoBean>> {
    final SettingUserInfoResponseListener listener;

    SettingUserInfoTypeRef(SettingUserInfoResponseListener listener) {
        this.listener = listener;
    }
}
