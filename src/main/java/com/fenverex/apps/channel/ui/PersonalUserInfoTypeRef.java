/*
 * Subclassing TypeReference keeps the full ResultBean<UserTrainInfoBean> type, so Jackson can fill
 * the nested UserTrainInfoBean.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserTrainInfoBean;
import com.fasterxml.jackson.core.type.TypeReference;

class PersonalUserInfoTypeRef extends
        TypeReference<ResultBean<UserTrainInfoBean>> {
    final PersonalUserInfoListener listener;

    PersonalUserInfoTypeRef(PersonalUserInfoListener listener) {
        this.listener = listener;
    }
}
