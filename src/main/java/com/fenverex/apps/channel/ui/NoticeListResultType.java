/*
 * Jackson TypeReference that fixes ResultBean<NoticeResultBean> as the target of
 * NoticeListResponseListener's readValue; the stored listener takes no part in parsing.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.NoticeResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fasterxml.jackson.core.type.TypeReference;

class NoticeListResultType extends TypeReference<ResultBean<NoticeResultBean>> {
  final NoticeListResponseListener listener;

  NoticeListResultType(NoticeListResponseListener listener) {
    this.listener = listener;
  }
}
