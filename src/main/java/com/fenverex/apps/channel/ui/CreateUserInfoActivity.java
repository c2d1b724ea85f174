/*
 * Screen where a new account sets its nickname, sex and an optional avatar before the register
 * request is sent. initData reads the account, password and code once from the launching intent's
 * extras. The avatar path runs from selectAvatar through the picker dialog to a camera result
 * (103) or gallery result (104), then cropImage, the cropper's result and uploadAvatar. submit
 * checks the nickname, hashes the password with MD5 and posts a JSON register request on the
 * shared Volley queue, sending avatarBean's path if it has been set.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.SelectPopupWindowAdapter;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.ImageFileUtils;
import com.fenverex.apps.channel.util.Md5Util;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.apps.channel.widget.RoundedImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户完善信息
 */


public class CreateUserInfoActivity extends Activity {

  @InjectView(R.id.common_layout_iv_top_bar_left_button)
  ImageView ivBack;
  @InjectView(R.id.common_layout_tv_top_bar_center_title_name)
  TextView  tvTopBarTitleName;
  /**
   * Filled by the view injector during onCreate, so it is null before that and after a reset.
   */
  @InjectView(R.id.activity_create_user_info_bt_take_photo)
  RoundedImageView btAvatar;
  @InjectView(R.id.activity_create_user_info_material_edit_text_nick_name)
  MaterialEditText etNickName;
  @InjectView(R.id.activity_create_user_info_bt_sex_male)
  ImageView btSexMale;
  @InjectView(R.id.activity_create_user_info_bt_sex_female)
  ImageView btSexFemale;
  @InjectView(R.id.activity_create_user_info_bt_submit)
  Button btSubmit;
  @InjectView(R.id.activity_create_user_info_rl_all_container)
  RelativeLayout rlAllContainer;

  /**
   * Both clients come from FApplication's static fields, so this screen's requests go through the
   * app-wide queue and HTTP client.
   */
  private RequestQueue          volleyQueue;
  private AsyncHttpClient       httpClient;
  private MaterialDialog        loadingDialog;
  private SelectPopupWindowAdapter popupAdapter;
  /**
   * cameraFile must already be set when a camera result arrives, or the photo is ignored; cropFile
   * is replaced on every crop and is the file that uploadAvatar sends.
   */
  File                          cameraFile;
  File                          cropFile;

  private String account;
  private String password;
  private String code;

  /**
   * 101 is the value switchToMale sets and 102 the one switchToFemale sets. submit sends 101 as
   * sex "0" and any other value as "1". Because it starts at 101, a first tap on the male button
   * changes nothing.
   */
  private int sex = 101;
  /**
   * Set only in submit; if MD5 is unavailable it stays empty and that empty string is sent as the
   * password.
   */
  String encryptedPassword = "";
  /**
   * submit reads this for headImage, and while it is null an empty path is sent.
   */
  UploadAvatarBean avatarBean = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_user_info);
    // Must follow setContentView so the ids can be found, and must come before initData, which
    // writes into tvTopBarTitleName.
    ButterKnife.inject(this);
    initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("CreateUserInfoActivity");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("CreateUserInfoActivity");
    MobclickAgent.onPause(this);
  }

  private void initData() {
    volleyQueue = FApplication.requestQueue;
    httpClient = FApplication.httpClient;

    popupAdapter = new SelectPopupWindowAdapter(this);
    // The launching intent must carry extras, because getExtras gives null otherwise and the next
    // line would throw; a missing key just leaves its field null.
    Bundle bundle = this.getIntent().getExtras();
    account = bundle.getString("account");
    password = bundle.getString("password");
    code = bundle.getString("code");
    tvTopBarTitleName.setText(R.string.activity_create_user_info_top_bar_title_name);
  }

  @OnClick(R.id.common_layout_iv_top_left_rl_container)
  public void back() {
    this.finish();
  }

  @OnClick(R.id.activity_create_user_info_bt_sex_male)
  public void switchToMale() {
    // The early return keeps a repeat tap on the already chosen sex from redrawing both buttons.
    if (sex == 101) {
      return;
    } else {
      sex = 101;
    }
    btSexMale.setBackgroundResource(R.drawable.activity_create_user_info_male_sex_selected_icon);
    btSexFemale.setBackgroundResource(R.drawable.activity_create_user_info_female_sex_default_icon);
  }

  @OnClick(R.id.activity_create_user_info_bt_sex_female)
  public void switchToFemale() {
    if (sex == 102) {
      return;
    } else {
      sex = 102;
    }
    btSexFemale.setBackgroundResource(R.drawable.activity_create_user_info_female_sex_selected_icon);
    btSexMale.setBackgroundResource(R.drawable.activity_create_user_info_male_sex_default_icon);
  }

  @OnClick(R.id.activity_create_user_info_bt_take_photo)
  public void selectAvatar() {

    showAvatarPicker(
        new ListHolder(),
        Gravity.BOTTOM,
        popupAdapter,
        null,
        itemClickListener,
        cancelListener,
        dismissListener
    );
  }

  public void showLoading(int title) {
    // Each call builds and shows a new dialog and overwrites loadingDialog, so only the latest one
    // can be closed by dismissLoading.
    loadingDialog = new MaterialDialog.Builder(this)
        .content(title)
        .progress(true, 0)
        .show();

  }

  public void dismissLoading() {
    // Does nothing when no dialog was ever shown or the last one is already closed.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

    private void showAvatarPicker(
      Holder holder, int gravity, BaseAdapter adapter,
      OnClickListener clickListener, OnItemClickListener itemClickListener, OnCancelListener cancelListener,
      OnDismissListener dismissListener) {
    // setCancelable(true) lets the user close the picker without choosing an item, which reaches
    // cancelListener and dismissListener instead of itemClickListener.
    DialogPlus.newDialog(this)
        .setContentHolder(holder).setCancelable(true).setGravity(gravity).setAdapter(adapter)
        .setOnClickListener(clickListener).setOnItemClickListener(itemClickListener)
        .setOnCancelListener(cancelListener).setOnDismissListener(dismissListener)
        .create()
        .show();
  }

  /**
   * These are created during field initialisation, before onCreate runs, and selectAvatar hands
   * them to showAvatarPicker.
   */
  private OnItemClickListener itemClickListener = new AvatarPickerListener(this);
  OnCancelListener cancelListener              = new AvatarDialogCancelListener(this);
  OnDismissListener dismissListener            = new AvatarDialogDismissListener(this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The cropper's result goes on whatever its code, so a failed crop is told.
    if (resultCode == RESULT_OK || requestCode == Crop.REQUEST_CROP) {
      // photo taken with the camera
      if (requestCode == 103) {
        // With no cameraFile the camera result is dropped without cropping.
        if (cameraFile != null) {
          cropImage(Uri.fromFile(cameraFile));
        }
      // image picked from the gallery
      } else if (requestCode == 104) {
        if (data != null) {
          // getData gives the Uri of the picked image, which becomes the crop source.
          cropImage(data.getData());
        }
      // cropping finished
      } else if (requestCode == Crop.REQUEST_CROP) {
        handleCropResult(resultCode, data);
      }
    }
  }

  private void cropImage(Uri source) {

    try {
      // A new file for each crop; the cropper writes the square image here and uploadAvatar later
      // sends this same file.
      cropFile = ImageFileUtils.createImageFile();

      // start(this) opens the cropper so that its result comes back to onActivityResult under
      // Crop.REQUEST_CROP.
      Crop.of(source, Uri.fromFile(cropFile)).asSquare().start(this);
    } catch (IOException e) {
      CommonUtils.showShortToast(this, "图片保存失败");
      e.printStackTrace();
    }
  }

  private void handleCropResult(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      uploadAvatar();
    } else if (resultCode == Crop.RESULT_ERROR) {
      // Any other result code, such as a cancelled crop, does nothing.
      Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  private void uploadAvatar() {

    if (NetworkUtils.isNetworkAvailable(this)) {

      showLoading(R.string.activity_create_user_info_avatar_image_update_loading_progress_titile_name);

      RequestParams params = new RequestParams();

      // These form fields go along with the file: imageType 0 and a 75 by 75 size.
      params.put("imageType", 0);
      params.put("width", 75);
      params.put("height", 75);

      try {
        // If the file cannot be found, only the stack trace is printed and the post below still
        // goes out without the avatar part.
        params.put("avatar", cropFile);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }

      // The response handler is given this activity, and the loading dialog shown above is not
      // closed here.
      httpClient.post(this, ApiEndpoints.uploadImageUrl(), params,
          new RegisterUploadAvatarResponseHandler(this));

    } else {
      CommonUtils.showShortToast(
          this,
          getResources()
              .getString(R.string.app_network_not_available_notice_title_name));
    }

  }

  @OnClick(R.id.activity_create_user_info_bt_submit)
  public void submit() {
    if (NetworkUtils.isNetworkAvailable(this)) {

      // Trimming means a name made only of spaces counts as empty.
      String nickName = etNickName.getText().toString().trim();

      if ("".equals(nickName)) {
        CommonUtils.showShortToast(this, "昵称不能为空");
        return;
      }
      // length counts UTF-16 units, so a 12-letter name passes and a 13-letter one is refused.
      if (nickName.length() > 12) {
        CommonUtils.showShortToast(this, "昵称不能超过12位");
        return;
      }
      try {
        encryptedPassword = Md5Util.md5Hash(password);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      HashMap<String, String> paramsMap = new HashMap<String, String>();
      paramsMap.put("account", account);
      paramsMap.put("nickname", nickName);
      // appId is read from the preferences stored under phone_identification_code.
      paramsMap.put("appId",
          UserPreferences.getInstance(this, "phone_identification_code")
              .getPhoneCode());
      paramsMap.put("password", encryptedPassword);
      paramsMap.put("code", code);
      // An empty headImage is sent while no upload has filled avatarBean.
      paramsMap.put("headImage", avatarBean == null ? "" : avatarBean.getPath());
      if (sex == 101) {
        paramsMap.put("sex", "0");
      } else {
        paramsMap.put("sex", "1");
      }
      paramsMap.put("registerSource", "1");
      // The map becomes the JSON body, with every value sent as a string.
      JSONObject params = new JSONObject(paramsMap);

      volleyQueue.add(
          new JsonObjectRequest(Request.Method.POST, ApiEndpoints.registerUrl(), params,
              new RegisterResponseListener(this), new RegisterErrorListener(this)));

      // Starting the queue makes its dispatchers process the request added above.
      volleyQueue.start();

    } else {
      CommonUtils.showShortToast(
          this,
          getResources().getString(R.string.app_network_not_available_notice_title_name)
      );
    }

  }


  /**
   * 前进到登录页面
   */
  private void goToLogin(String account) {
    Intent intent = new Intent(this, LoginActivity.class);
    // The account goes along under the key "account" so the login screen can read it.
    intent.putExtra("account", account);
    startActivity(intent);
  }

}
