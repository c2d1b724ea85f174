/*
 * Subclassing TypeReference keeps ResultBean<String> as a full generic type for Jackson's
 * readValue.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class SettingSaveSwitchTypeRef extends
        TypeReference<ResultBean<String>> {
    final SettingSaveSwitchResponseListener listener;

    SettingSaveSwitchTypeRef(SettingSaveSwitchResponseListener listener) {
        this.listener = listener;
    }
}
