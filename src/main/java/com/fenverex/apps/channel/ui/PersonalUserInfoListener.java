/*
 * Turns the user info reply into a ResultBean<UserTrainInfoBean> and applies it to
 * PersonalFragment. A new mapper that ignores unknown properties reads the JSON through
 * PersonalUserInfoTypeRef. Success stores the result in userTrainInfo and then redraws the user
 * views. Code 101001106 opens login and posts a close event on the default EventBus, while other
 * failed results and parse errors show a toast.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserTrainInfoBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class PersonalUserInfoListener implements Response.Listener<JSONObject> {

    final PersonalFragment fragment;

    PersonalUserInfoListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        try {
            LogUtil.e("PersonalFragment--->", response.toString());
            ResultBean<UserTrainInfoBean> resultBean = objectMapper
                    .readValue(response.toString(),
                            new PersonalUserInfoTypeRef(this));
            if (resultBean != null && resultBean.isSuccess()) {
                fragment.userTrainInfo = resultBean.getResult();
                // userTrainInfo has to be set first, because updateUserInfoView is called with no
                // arguments.
                fragment.updateUserInfoView();
            }else if(resultBean != null && resultBean.getCode() == 101001106){
                CommonUtils.startLoginActivity(fragment.getActivity());
                // Login is started before the close message is posted, so subscribers that finish
                // on that message do so after the login screen is launched.
                EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            }
            else if (resultBean != null) {
                CommonUtils.showShortToast(fragment.getActivity(), resultBean.getMessage());
            }
        } catch (IOException e) {
            CommonUtils.showShortToast(fragment.getActivity(), "获取用户信息失败");
            e.printStackTrace();
        }
    }
}
