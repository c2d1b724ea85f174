/*
 * Parses one page of the dynamic list reply into a ResultBean and applies it to PersonalFragment's
 * fields and list view. A new mapper that ignores unknown properties is built for each reply and
 * reads through DynamicListTypeRef to keep the generic type. On success, dynamicResult and
 * currentPage are set before the list is appended or rebuilt. Code 101001106 opens login, other
 * failed results toast the server message, and a parse failure marks the load as failed.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.DynamicResultBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles one page of the dynamic list for PersonalFragment. refresh and loadMore decide
 * whether the page is appended or replaces the list.
 */
class DynamicListResponseListener implements Response.Listener<JSONObject> {

    final PersonalFragment fragment;
    final boolean refresh;
    final boolean loadMore;

    DynamicListResponseListener(PersonalFragment fragment, boolean refresh,boolean loadMore) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        // Unknown JSON properties are ignored, so extra fields from the server do not throw and do
        // not reach the IOException path.
        ObjectMapper dynamicListMapper = new ObjectMapper();
        dynamicListMapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        // The wheel is hidden only on the first load, when both flags are false; for a refresh or
        // a load-more it is left as it is.
        if(!refresh && !loadMore){
            fragment.progressWheel.setVisibility(View.GONE);
        }
        try {
            LogUtil.e("DynamicListMessage--->", response.toString());
            ResultBean<DynamicResultBean> resultBean = dynamicListMapper
                    .readValue(response.toString(),
                            new DynamicListTypeRef(this));
            if (resultBean != null && resultBean.isSuccess()) {
                fragment.dynamicResult = resultBean.getResult();
                fragment.currentPage = fragment.dynamicResult.getPage();
                // Only a load-more that is no refresh appends. Every other flag combination,
                // including both true, replaces the list.
                if(!refresh && loadMore){
                    fragment.lvDynamicList.onLoadMoreComplete();
                    fragment.addDynamicResults();
                    fragment.timeLineAdapter.notifyDataSetChanged();
                }else{
                    fragment.refreshDynamicList();
                }
            } else if (resultBean != null && resultBean.getCode() == 101001106) {
                CommonUtils.startLoginActivity(fragment.getActivity());
            } else if (resultBean != null) {
                CommonUtils.showShortToast(fragment.getActivity(), resultBean.getMessage());
            }
        } catch (IOException e) {
            fragment.loadFailed();
            CommonUtils.showShortToast(fragment.getActivity(), "加载列表失败,请重新加载");
            e.printStackTrace();
        }
    }
}
