/*
 * Jackson TypeReference subclass that carries the full generic type
 * ResultBean<ArrayList<AdageBean>> so readValue can build the nested list; the listener field is
 * only stored.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.AdageBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

class AdageResultType extends TypeReference<ResultBean<ArrayList<AdageBean>>> {
	final AdageResponseListener listener;

	AdageResultType(AdageResponseListener target) {
		this.listener = target;
	}
}
