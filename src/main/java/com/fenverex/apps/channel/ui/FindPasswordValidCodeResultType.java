/*
 * TypeReference subclass that keeps ResultBean<String> at run time for Jackson when parsing code
 * replies; it only stores its listener.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class FindPasswordValidCodeResultType extends TypeReference<ResultBean<String>> {

    final FindPasswordValidCodeResponseListener listener;

    FindPasswordValidCodeResultType(FindPasswordValidCodeResponseListener listener){
        this.listener=listener;
    }
}
