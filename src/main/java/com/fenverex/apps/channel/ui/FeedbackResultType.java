/*
 * TypeReference subclass that fixes ResultBean<String> for Jackson when reading feedback replies;
 * it holds only its listener.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class FeedbackResultType extends TypeReference<ResultBean<String>> {
    final FeedbackResponseListener listener;

    FeedbackResultType(FeedbackResponseListener listener){
        this.listener=listener;
    }
}
