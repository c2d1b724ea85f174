/*
 * Runs a screen for editing a user's profile. It fills the nickname, sex, birthday, height, weight
 * and avatar views from a UserInfoBean passed in the launching intent. The user changes sex in a
 * single-choice dialog, birthday in a date picker and height and weight in spinners, and
 * saveUserInfo posts the values as JSON through the shared Volley queue. The avatar path runs from
 * a bottom list dialog through onActivityResult to a square crop into croppedFile, then a
 * multipart upload through the shared AsyncHttpClient. saveUserInfo sends the path held in
 * uploadAvatar. The activity is on the EventBus from onCreate to onDestroy and closes itself on a
 * token-expiry message.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.DateUtil;
import com.fenverex.apps.channel.util.ImageFileUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Spinner;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditUserInfoActivity extends FragmentActivity {

    /**
     * ButterKnife.inject fills these fields in onCreate. Each id must exist in the content view,
     * or injection throws.
     */
    @InjectView(R.id.common_layout_tv_top_bar_center_title_name) TextView tvTopbarTitleName;
    @InjectView(R.id.common_layout_tv_top_bar_right) TextView tvSaveUserInfo;
    @InjectView(R.id.activity_edit_user_info_avatar) SimpleDraweeView userAvatar;
    @InjectView(R.id.activity_edit_user_info_tv_nickname_content) TextView tvNickName;
    @InjectView(R.id.activity_edit_user_info_tv_sex_content) TextView tvSexValue;
    @InjectView(R.id.activity_edit_user_info_tv_birthday_content) TextView tvBirthdayContent;
    @InjectView(R.id.activity_edit_user_info_tv_height_content) TextView tvHeightContent;
    @InjectView(R.id.activity_edit_user_info_tv_weight_content) TextView tvWeightContent;
    /**
     * saveUserInfo sends the selected item's text, minus its last two characters, as height and
     * weight.
     */
    @InjectView(R.id.activity_edit_user_info_spinner_height) Spinner heightSpinner;
    @InjectView(R.id.activity_edit_user_info_spinner_weight) Spinner weightSpinner;

    private RequestQueue requestQueue;

    private MaterialDialog sexDialog;
    private Dialog.Builder dateDialogBuilder;

    /**
     * Read from the intent's "userInfoBean" extra. When it is absent, initViews leaves every view
     * and the birth date fields at their defaults.
     */
    private UserInfoBean userInfo;
    private AsyncHttpClient httpClient;

    /**
     * Item texts from resource arrays. initViews matches the stored height and weight against them
     * by substring.
     */
    private String[] heightItems;
    private String[] weightItems;

    private ArrayAdapter heightAdapter;
    private ArrayAdapter weightAdapter;

    /**
     * Cropped when request code 103 comes back in onActivityResult. It must be set before that
     * result arrives, or the camera result is dropped.
     */
    File photoFile;
    /**
     * cropImage creates a new file here for every crop, and uploadAvatar posts that file as the
     * avatar part.
     */
    File croppedFile;

    private SelectPopupWindowAdapter popupAdapter;
    /**
     * saveUserInfo sends its path as headImage. While it is null, headImage is null.
     */
    UploadAvatarBean uploadAvatar;

    /**
     * Seeded in initViews from the stored birthday and replaced when the date dialog is confirmed.
     * It stays 0 when no birthday is stored, and saveUserInfo then sends "0".
     */
    long birthdayMillis;
    /**
     * Seeds the date picker. birthMonth comes from Calendar.MONTH and is zero-based, so January is
     * 0. All three stay 0 when no user info arrived.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    int heightIndex;
    int weightIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // The layout is set before inject because the injector looks up views in the content view,
        // and a missing view would throw.
        ButterKnife.inject(this);

        // Paired with the unregister in onDestroy. While registered, the bus delivers each
        // MessageEvent to onEvent.
        EventBus.getDefault().register(this);

        // Runs after injection because it uses the injected fields.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name, so the analytics tool pairs them as one visit
        // to this screen.
        MobclickAgent.onPageStart("EditUserInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditUserInfoActivity");
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        tvTopbarTitleName.setText(getResources()
                .getString(R.string.activity_edit_user_info_top_bar_title_name));
        // The top bar's right text serves as the save label. saveUserInfo is bound to its
        // container.
        tvSaveUserInfo.setVisibility(View.VISIBLE);
        tvSaveUserInfo.setText(getResources()
                .getString(R.string.activity_edit_user_info_save_user_info_title_name));

        // Shared instances read from static fields of FApplication. They must be set before this
        // activity is created.
        requestQueue = FApplication.requestQueue;
        httpClient = FApplication.httpClient;

        popupAdapter = new SelectPopupWindowAdapter(this);

        heightItems = getResources().getStringArray(R.array.material_spinner_items_choice_height);
        weightItems = getResources().getStringArray(R.array.material_spinner_items_choice_weight);

        heightAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_row_item_view,
                heightItems);
        weightAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_row_item_view,
                weightItems);

        heightAdapter.setDropDownViewResource(R.layout.layout_spinner_row_drop_down_view);
        weightAdapter.setDropDownViewResource(R.layout.layout_spinner_row_drop_down_view);

        heightSpinner.setAdapter(heightAdapter);
        weightSpinner.setAdapter(weightAdapter);

        heightSpinner.setOnItemSelectedListener(new HeightSpinnerSelectListener(this));
        weightSpinner.setOnItemSelectedListener(new WeightSpinnerSelectListener(this));

        // getExtras returns null when the intent has no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfo = (UserInfoBean) bundle.getSerializable("userInfoBean");
        }

        if (userInfo != null) {
            // A null or empty image address leaves the avatar view unchanged.
            if (userInfo.getHeadImage() != null && !"".equals(userInfo.getHeadImage())) {
                userAvatar.setImageURI(Uri.parse(userInfo.getHeadImage()));
            }

            if (userInfo.getNickname() != null && !"".equals(userInfo.getNickname())) {
                tvNickName.setText(userInfo.getNickname());
            }

            // Sex 0 shows the first label and 1 the second. Any other value leaves the text as the
            // layout set it, and modifySex then preselects index 0.
            if (userInfo.getSex() == 0) {
                tvSexValue.setText("\u7537");
            } else if (userInfo.getSex() == 1) {
                tvSexValue.setText("\u5973");
            }

            Date date;
            // The stored birthday is used as epoch milliseconds. It is formatted for the label,
            // kept in birthdayMillis and turned into the Date that seeds the picker.
            if (userInfo.getBirthday() != null && !"".equals(userInfo.getBirthday())) {
                tvBirthdayContent.setText(DateUtil.dateFormat.format(userInfo.getBirthday()));
                birthdayMillis = userInfo.getBirthday();
                date = new Date(userInfo.getBirthday());
            } else {//初始化出生日期
                Calendar calendar = Calendar.getInstance();
                // Fallback of 1 January 1985. The time of day stays the current one.
                calendar.set(1985, Calendar.JANUARY, 1);
                date = new Date(calendar.getTimeInMillis());
                tvBirthdayContent.setText(DateUtil.dateFormat.format(calendar.getTimeInMillis()));
            }

            // Splits the chosen date into day, zero-based month and year for choiceDateTime. For
            // the 1 January 1985 fallback this gives 1, 0 and 1985.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DAY_OF_MONTH);

            if (userInfo.getHeight() != null && !"".equals(userInfo.getHeight())) {
                // Picks the first item whose text contains the stored value, so a stored "170"
                // selects the first item containing "170". With no match the spinner keeps its
                // current selection.
                for (int i = 0; i < heightItems.length; i++) {
                    if (heightItems[i].contains(userInfo.getHeight())) {
                        heightSpinner.setSelection(i);
                        break;
                    }
                }
            } else {
                // With no stored height, index 45 is selected, and weight falls back to index 30.
                // Both arrays must be longer than these indexes.
                heightSpinner.setSelection(45);
            }

            if (userInfo.getWeight() != null && !"".equals(userInfo.getWeight())) {
                for (int i = 0; i < weightItems.length; i++) {
                    if (weightItems[i].contains(userInfo.getWeight())) {
                        weightSpinner.setSelection(i);
                        break;
                    }
                }
            } else {
                weightSpinner.setSelection(30);
            }
        }
    }

    /**
     * 显示本地图片选择框
     */
    private void showAvatarPicker(com.orhanobut.dialogplus.Holder holder, int gravity,
                              BaseAdapter adapter, com.orhanobut.dialogplus.OnClickListener clickListener,
                              com.orhanobut.dialogplus.OnItemClickListener itemClickListener,
                              com.orhanobut.dialogplus.OnCancelListener cancelListener,
                              com.orhanobut.dialogplus.OnDismissListener dismissListener) {
        // Builds and shows a cancelable DialogPlus from the given holder, gravity, adapter and
        // listeners. A listener passed as null is simply not used.
        com.orhanobut.dialogplus.DialogPlusBuilder dialogBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);

        dialogBuilder.setContentHolder(holder)
                .setCancelable(true)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(itemClickListener)
                .setOnCancelListener(cancelListener)
                .setOnDismissListener(dismissListener)
                .create().show();
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    @OnClick(R.id.activity_edit_user_info_rl_birthday_container)
    public void choiceDateTime() {
        // The bounds use the years 1975 and 2015. The last three arguments open the picker on
        // birthDay, birthMonth and birthYear.
        dateDialogBuilder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light,
                1, 1, 1975, 31, 12, 2015, birthDay, birthMonth, birthYear) {

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // getDate returns the picked date in milliseconds and replaces birthdayMillis,
                // which saveUserInfo sends. The super call closes the dialog. birthDay, birthMonth
                // and birthYear are not updated here, so reopening the picker starts from the date
                // seeded in initViews.
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                birthdayMillis = dialog.getDate();
                tvBirthdayContent.setText(DateUtil.dateFormat.format(birthdayMillis));
                LogUtil.e("EditUserInfoActivity", "date--->" + birthdayMillis);
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };

        dateDialogBuilder
                .positiveAction(getResources().getString(R.string.activity_edit_user_info_choice_birthday_confirm))
                .negativeAction(getResources().getString(R.string.activity_edit_user_info_choice_birthday_cancel));

        // Shown through the support fragment manager with no tag.
        DialogFragment fragment = DialogFragment.newInstance(dateDialogBuilder);
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.activity_edit_user_info_rl_sex_container)
    public void modifySex() {
        // Preselects a dialog item from the current label. The first label gives 0, the second
        // gives 1, and anything else, including empty text, gives 0. The order of the item array
        // must match these indexes.
        String sexValue = tvSexValue.getText().toString().trim();
        int index = 0;
        if ("\u7537".equals(sexValue)) {
            index = 0;
        } else if ("\u5973".equals(sexValue)) {
            index = 1;
        }

        sexDialog = new MaterialDialog.Builder(this)

                .title(R.string.activity_edit_user_info_dialog_choice_sex_title_name)

                .items(R.array.material_dialog_items_choice_sex)
                .itemsCallbackSingleChoice(index, new SexChoiceCallback(this))
                .positiveText(R.string.activity_main_single_choice_dialog_button)
                .show();
    }

    @OnClick(R.id.common_layout_rl_top_bar_right_text_container)
    public void saveUserInfo() {
        MobclickAgent.onEvent(this, "setting_edit_save_click");

        // Without a network, only a toast is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this,
                    getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            String nickname = tvNickName.getText().toString().trim();
            String sex = tvSexValue.getText().toString().trim();
            // Each item loses its last two characters, so a five-character item keeps its first
            // three. Every item must have at least two characters.
            int heightLength = heightSpinner.getSelectedItem().toString().length() - 2;
            int weightLength = weightSpinner.getSelectedItem().toString().length() - 2;
            String height = heightSpinner.getSelectedItem().toString().substring(0, heightLength);
            String weight = weightSpinner.getSelectedItem().toString().substring(0, weightLength);

            // The token comes from the "login_info_preferences" store and goes in the request
            // body.
            final String token = UserPreferences.getInstance(this, "login_info_preferences")
                    .getTokenId();

            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("height", height);
            params.put("weight", weight);
            params.put("birthday", birthdayMillis + "");
            params.put("nickname", nickname);
            // The first label maps to "0" and the second to "1". Any other text also maps to "0".
            if ("\u7537".equals(sex)) {
                params.put("sex", "0");
            } else if ("\u5973".equals(sex)) {
                params.put("sex", "1");
            } else {
                params.put("sex", "0");
            }
            params.put("headImage", uploadAvatar == null ? null : uploadAvatar.getPath());

            JSONObject jsonObject = new JSONObject(params);

            requestQueue.add(new JsonObjectRequest(Request.Method.POST,
                    ApiEndpoints.updateUserUrl(), jsonObject, new EditUserInfoResponseListener(this),
                    new EditUserInfoErrorListener(this)));

            requestQueue.start();
        }
    }

    @OnClick(R.id.activity_edit_user_info_avatar)
    public void modifyAvatar() {
        // Opens the picker at the bottom with popupAdapter's rows. Row clicks go to
        // imageSelectListener, and no general click listener is set.
        showAvatarPicker(new com.orhanobut.dialogplus.ListHolder(), android.view.Gravity.BOTTOM,
                popupAdapter, null, imageSelectListener,
                cancelListener, dismissListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from the camera and gallery are dropped here; the cropper's
        // go on, so a failed crop is told. Codes 103 and 104 must match the codes used when the
        // camera and gallery were launched.
        if (resultCode == RESULT_OK || requestCode == Crop.REQUEST_CROP) {
            // photo taken with the camera into photoFile
            if (requestCode == 103) {
                // When photoFile is null, the camera result is dropped.
                if (photoFile != null) {
                    Uri uri = Uri.fromFile(photoFile);
                    cropImage(uri);
                }
            // image picked from the gallery
            } else if (requestCode == 104) {
                // A gallery result without data is dropped. Otherwise the returned content URI is
                // cropped.
                if (data != null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCropResult(resultCode, data);
            }
        }
    }

    private void cropImage(Uri uri) {
        try {
            // A new target file is created for each crop. If it cannot be created, the crop is not
            // started and the user is told.
            croppedFile = ImageFileUtils.createImageFile();

            // Crops the image to a square from the source URI into croppedFile. The result comes
            // back to onActivityResult under Crop.REQUEST_CROP.
            Crop.of(uri, Uri.fromFile(croppedFile)).asSquare().start(EditUserInfoActivity.this);

        } catch (IOException e) {
            CommonUtils.showShortToast(this, "图片保存失败");
            e.printStackTrace();
        }
    }

    private void handleCropResult(int resultCode, Intent data) {
        // RESULT_OK uploads croppedFile and RESULT_ERROR shows the cropper's error message. Any
        // other code, such as a cancel, does nothing.
        if (resultCode == RESULT_OK) {
            uploadAvatar();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(EditUserInfoActivity.this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadAvatar() {
        // Without a network, only a toast is shown and croppedFile is not sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this,
                    getResources().getString(R.string.app_network_not_available_notice_title_name));
        } else {
            RequestParams params = new RequestParams();
            // The avatar goes as a multipart file part named avatar, next to the fixed imageType,
            // width and height fields.
            params.put("imageType", 0);
            params.put("width", 75);
            params.put("height", 75);
            try {
                params.put("avatar", croppedFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Passing the activity as context groups this request under it in AsyncHttpClient. The
            // response handler is built with this activity.
            httpClient.post(EditUserInfoActivity.this, ApiEndpoints.uploadImageUrl(), params,
                    new UploadAvatarResponseHandler(this));
        }
    }

    /**
     * These listener fields are set during construction, before onCreate, so they already exist
     * when modifyAvatar passes them to showAvatarPicker.
     */
    private com.orhanobut.dialogplus.OnItemClickListener imageSelectListener = new AvatarPickListener(this);

    com.orhanobut.dialogplus.OnCancelListener cancelListener = new AvatarDialogCancelListener(this);

    com.orhanobut.dialogplus.OnDismissListener dismissListener = new AvatarDialogDismissListener(this);

    /**
     * EventBus calls this for each posted MessageEvent while the activity is registered. Only the
     * token-expiry message is acted on.
     */
    public void onEvent(MessageEvent event) {
        if ("close_self_by_token_overdue".equals(event.message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
