/*
 * TypeReference subclass that carries ResultBean<String> to Jackson for sync replies; its listener
 * field is only stored.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class SyncProgressResultType extends TypeReference<ResultBean<String>> {
	final SyncProgressResponseListener listener;

	SyncProgressResultType(SyncProgressResponseListener target) {
		this.listener = target;
	}
}
