/*
 * Subclassing TypeReference keeps ResultBean<String> as a run-time type so Jackson can build it;
 * listener only links back.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class EditUserInfoResultType extends TypeReference<ResultBean<String>>{

    final EditUserInfoResponseListener listener;

    EditUserInfoResultType(EditUserInfoResponseListener listener){
        this.listener=listener;
    }
}
