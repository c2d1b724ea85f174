/*
 * Keeps ResultBean<Object> as a run-time type for Jackson, so the reset reply's result is read as
 * a plain object; it holds its listener.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class FindPasswordSubmitResultType extends TypeReference<ResultBean<Object>>{

    final FindPasswordSubmitResponseListener listener;

    FindPasswordSubmitResultType(FindPasswordSubmitResponseListener listener){
        this.listener=listener;
    }
}
