/*
 * TypeReference subclass that carries the generic type ResultBean<CommentBean> to Jackson's
 * readValue; the listener reference is kept but not read.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.CommentBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class CommentListResultType extends TypeReference<ResultBean<CommentBean>> {
	final CommentListResponseListener listener;

	CommentListResultType(CommentListResponseListener target) {
		this.listener = target;
	}
}
