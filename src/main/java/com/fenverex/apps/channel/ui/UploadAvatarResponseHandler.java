package com.fenverex.apps.channel.ui;

import android.net.Uri;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Reply to the avatar upload of the edit profile screen: shows the cropped image and keeps the
 * uploaded path in activity.uploadAvatar.
 */
class UploadAvatarResponseHandler extends AsyncHttpResponseHandler {
    final EditUserInfoActivity activity;

    UploadAvatarResponseHandler(EditUserInfoActivity editUserInfoActivity) {
        activity = editUserInfoActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // As on the register screen, the cropped image and the success toast come only with an
        // uploaded image in a successful result.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<ArrayList<UploadAvatarBean>> avatarBeans = mapper.readValue(
                    new String(bytes, "utf-8"),
                    new TypeReference<ResultBean<ArrayList<UploadAvatarBean>>>() { });
            // The first uploaded image becomes the headImage that saveUserInfo sends.
            if (avatarBeans != null && avatarBeans.isSuccess() && avatarBeans.getResult() != null
                    && avatarBeans.getResult().size() > 0) {
                activity.uploadAvatar = avatarBeans.getResult().get(0);
                activity.userAvatar.setImageURI(Uri.fromFile(activity.croppedFile));
                CommonUtils.showLongToast(activity, "上传头像成功");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        CommonUtils.showLongToast(activity, "上传头像失败,请重新上传");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        CommonUtils.showLongToast(activity, "上传头像失败,请重新上传");
    }
}
