/*
 * Handles the HTTP reply to an avatar upload made through the async HTTP client. The body is
 * decoded as UTF-8, parsed as a JSON object and then mapped by Jackson into a result that holds a
 * list of uploaded avatars. The first entry becomes the activity's avatarBean, and the cropped
 * local file is shown on the avatar button. Both callbacks hide the loading indicator first, and
 * any path that does not reach a usable result ends with the failure toast.
 */
package com.fenverex.apps.channel.ui;

import android.net.Uri;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//上传头像
class RegisterUploadAvatarResponseHandler extends AsyncHttpResponseHandler {
    final CreateUserInfoActivity activity;

    RegisterUploadAvatarResponseHandler(CreateUserInfoActivity createUserInfoActivity) {
        activity = createUserInfoActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // The preview and the success toast come only with an uploaded image in a successful
        // result; any other reply is told as a failed upload.
        activity.dismissLoading();

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            String body=new String(bytes, "utf-8");
            if (body != null) {
                // Parsing into a JSONObject first means a body that is not a JSON object fails
                // with JSONException before Jackson sees it.
                JSONObject uploadAvatarJson = new JSONObject(body);
                ResultBean<ArrayList<UploadAvatarBean>> avatarBeans = mapper.readValue(
                        uploadAvatarJson.toString(),
                        new UploadAvatarTypeRef(this));
                // A null result, a failed status or an empty list all fall through to the failure
                // toast; for example, a success reply with an empty list still reports a failed
                // upload.
                if (avatarBeans != null && avatarBeans.isSuccess() && avatarBeans.getResult() != null
                        && avatarBeans.getResult().size() > 0) {
                    activity.avatarBean = avatarBeans.getResult().get(0);
                    // The preview shows the local cropFile, not a server copy, and it appears only
                    // once the server has confirmed the upload.
                    activity.btAvatar.setImageURI(Uri.fromFile(activity.cropFile));
                    CommonUtils.showLongToast(activity, "上传头像成功");
                    // Returning here skips the failure toast at the end of the method.
                    return;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Parse failures are logged, avatarBean keeps its previous value, and the failure is told.
            activity.dismissLoading();
            e.printStackTrace();
        } catch (JsonParseException e) {
            activity.dismissLoading();
            e.printStackTrace();
        } catch (JsonMappingException e ) {
            activity.dismissLoading();
            e.printStackTrace();
        } catch (JSONException e) {
            activity.dismissLoading();
            e.printStackTrace();
        } catch (IOException e) {
            activity.dismissLoading();
            e.printStackTrace();
        }
        CommonUtils.showLongToast(activity, "上传头像失败,请重新上传");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.dismissLoading();
        CommonUtils.showLongToast(activity, "上传头像失败,请重新上传");
    }
}
