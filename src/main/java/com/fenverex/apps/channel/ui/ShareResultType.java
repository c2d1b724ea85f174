/*
 * TypeReference subclass that gives Jackson the generic type ResultBean<String> for share replies;
 * the listener is only held.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class ShareResultType extends TypeReference<ResultBean<String>> {
	final ShareResponseListener listener;

	ShareResultType(ShareResponseListener target) {
		this.listener = target;
	}
}
