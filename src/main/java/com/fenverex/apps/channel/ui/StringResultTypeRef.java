/*
 * Jackson type token that keeps ResultBean<String> at runtime for mapping a comment post reply; it
 * only stores the listener that creates it.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Holds the listener it was built for; nothing in this class reads it.
 */
class StringResultTypeRef extends TypeReference<ResultBean<String>> {
    final CommentPostResponseListener listener;

    StringResultTypeRef(CommentPostResponseListener commentPostResponseListener) {
        listener = commentPostResponseListener;
    }
}
