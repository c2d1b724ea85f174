package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Subclassing TypeReference keeps ResultBean<String> as a full generic type for Jackson's
 * readValue.
 */
class RegisterValidCodeTypeRef extends
        TypeReference<ResultBean<String>> {
    final RegisterValidCodeResponseListener listener;

    RegisterValidCodeTypeRef(RegisterValidCodeResponseListener listener) {
        this.listener = listener;
    }
}
