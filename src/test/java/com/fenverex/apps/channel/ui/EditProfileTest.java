/*
 * Covers the edit profile screen reached from Settings. Its fields are filled from the stored
 * profile, changed through dialogs, spinners and an image pick and crop, and then saved. Every
 * request the app's Volley queue finishes is recorded in sent, so a test can read the body the
 * screen sent and also query the backend afterwards. waitForRequests runs before the screen opens
 * and after saving, so checks see finished requests. The avatar test plays the gallery and the
 * cropper itself by answering the started activities with files it writes.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.adapter.SelectPopupWindowAdapter;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.DateUtil;
import com.fenverex.apps.channel.util.FileUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile, opened from Settings of the logged-in app. */
public class EditProfileTest extends AppTest {

    /**
     * Filled by the listener added before each test, in the order requests finish.
     */
    private final List<Request<?>> sent = new ArrayList<>();

    @Before
    public void recordRequests() {
        // Registered on the shared queue before anything is sent, so no request made during the
        // test goes unrecorded.
        FApplication.requestQueue.addRequestFinishedListener(sent::add);
    }

    @Test
    public void sexBirthdayHeightAndWeightAreChosenAndSaved() throws Exception {
        UserInfoBean user = logIn();
        SettingActivity settings = openSettings(startApp());
        EditUserInfoActivity edit = openEdit(settings);
        assertEquals("练习者", edit.tvNickName.getText().toString());
        assertEquals("男", edit.tvSexValue.getText().toString());
        assertEquals("1985-01-01", edit.tvBirthdayContent.getText().toString());
        assertEquals("170cm", edit.tvHeightContent.getText().toString());
        assertEquals("60kg", edit.tvWeightContent.getText().toString());

        click(edit.findViewById(R.id.activity_edit_user_info_rl_sex_container));
        MaterialDialog sex = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView sexes = sex.getListView();
        // Item 1 of the sex list is the one shown as 女, and the saved profile stores it as sex 1.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        click(sex.getActionButton(DialogAction.POSITIVE));
        assertEquals("女", edit.tvSexValue.getText().toString());

        click(edit.findViewById(R.id.activity_edit_user_info_rl_birthday_container));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month counts from zero here: date(15, 5, 1990) shows as 1990-06-15.
        date.date(15, 5, 1990);
        click(date.findViewById(Dialog.ACTION_POSITIVE));
        assertEquals("1990-06-15", edit.tvBirthdayContent.getText().toString());

        pick(edit.heightSpinner, "180cm");
        assertEquals("180cm", edit.tvHeightContent.getText().toString());
        pick(edit.weightSpinner, "72kg");
        assertEquals("72kg", edit.tvWeightContent.getText().toString());

        // The right top bar text saves: it sends updateUser, and the screen finishes after the
        // success toast.
        click(edit.findViewById(R.id.common_layout_rl_top_bar_right_text_container));
        waitForRequests();
        assertEquals("修改用户信息成功", lastToast());
        assertTrue(edit.isFinishing());
        JSONObject profile = post("user/getUserInfo", "{\"token\":\"" + user.getTokenId() + "\"}").getJSONObject("result");
        assertEquals(1, profile.getInt("sex"));
        // The backend keeps the birthday as millis, which are formatted back with the same
        // DateUtil format for the comparison.
        assertEquals("1990-06-15", DateUtil.dateFormat.format(profile.getLong("birthday")));
        // Height and weight are stored as bare numbers, without the cm and kg shown on screen.
        assertEquals("180", profile.getString("height"));
        assertEquals("72", profile.getString("weight"));
        // the refresh event reloaded Settings
        assertEquals("180", settings.userInfo.getHeight());
    }

    @Test
    public void storedProfileIsShownAndSavedUnchangedWithoutTheDateDialog() throws Exception {
        UserInfoBean user = logIn();
        // Nine hours past midnight keeps the time inside the same day, so the screen shows
        // 1991-03-08 while the stored value is not a midnight.
        long birthday = DateUtil.dateFormat.parse("1991-03-08").getTime() + 9 * 3600 * 1000;
        post("user/updateUser", "{\"token\":\"" + user.getTokenId() + "\",\"sex\":\"1\",\"birthday\":\"" + birthday
                + "\",\"height\":\"182\",\"weight\":\"75\",\"nickname\":\"晨跑者\"}");
        EditUserInfoActivity edit = openEdit(openSettings(startApp()));
        assertEquals("晨跑者", edit.tvNickName.getText().toString());
        // Sex 1 from the backend shows as 女, matching the first test.
        assertEquals("女", edit.tvSexValue.getText().toString());
        assertEquals("1991-03-08", edit.tvBirthdayContent.getText().toString());
        assertEquals("182cm", edit.heightSpinner.getSelectedItem());
        assertEquals("75kg", edit.weightSpinner.getSelectedItem());

        click(edit.findViewById(R.id.common_layout_rl_top_bar_right_text_container));
        waitForRequests();
        JSONObject body = sentBody("user/updateUser");
        // Saving without opening the date dialog must send the stored millis unchanged, not a
        // value rebuilt from the shown date.
        assertEquals("" + birthday, body.getString("birthday"));
        assertEquals("182", body.getString("height"));
        assertEquals("75", body.getString("weight"));
        assertEquals("1", body.getString("sex"));
        assertEquals("晨跑者", body.getString("nickname"));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        UserInfoBean user = logIn();
        EditUserInfoActivity edit = openEdit(openSettings(startApp()));

        click(edit.userAvatar);
        // The choice popup is found under the activity's decor view by its adapter type, and its
        // item 0 starts the gallery pick.
        ListView choices = find(edit.getWindow().getDecorView(), SelectPopupWindowAdapter.class);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // the host's part: the gallery answers with a picture, the cropper writes its square copy
        byte[] picture = media("avatar.png");
        File picked = new File(FileUtil.getAppDirectory(), "picked.png");
        Files.write(picked.toPath(), picture);
        // The gallery answers with a file URI, after which the screen starts a crop request whose
        // EXTRA_OUTPUT names where the square copy goes.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = media("coach.png");
        // The crop output gets different bytes from the picked picture, so the uploaded file can
        // be told apart as the crop's.
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        // uploadAvatar is set once the upload has answered, and the success toast follows.
        waitUntil("the avatar upload", () -> edit.uploadAvatar != null);
        assertEquals("上传头像成功", lastToast());
        click(edit.findViewById(R.id.common_layout_rl_top_bar_right_text_container));
        waitForRequests();
        String headImage = post("user/getUserInfo", "{\"token\":\"" + user.getTokenId() + "\"}")
                .getJSONObject("result").getString("headImage");
        // The saved headImage must equal the uploaded path, and fetching it must return exactly
        // the cropped bytes.
        assertEquals(edit.uploadAvatar.getPath(), headImage);
        try (InputStream in = new URL(headImage).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
    }

    private EditUserInfoActivity openEdit(SettingActivity settings) {
        // Waits for Settings' own requests so the user info is loaded before the edit screen
        // opens.
        waitForRequests();
        click(settings.findViewById(R.id.activity_setting_rl_user_info_container));
        return next(EditUserInfoActivity.class);
    }

    /** Opens the spinner's popup (the last window shown) and taps its row with that text. */
    private static void pick(com.rey.material.widget.Spinner spinner, String item) {
        click(spinner);
        // Each shown window has a root name, and the last one listed is taken as the spinner's
        // popup.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        ListView list = find(windows.getRootView(names[names.length - 1]), null);
        // Compares each adapter item's text with the wanted one and clicks a freshly built row
        // view for the first match; no match fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                click(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The first ListView under the view (whose adapter is of that type, if given). */
    private static ListView find(View view, Class<?> adapterType) {
        // Depth first: the view itself is checked before its children, in child order, so the
        // first ListView met in that order is returned.
        if (view instanceof ListView && (adapterType == null || adapterType.isInstance(((ListView) view).getAdapter()))) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JSONObject sentBody(String path) throws Exception {
        // Returns the body of the first recorded request whose URL ends with path, read as UTF-8
        // JSON.
        for (Request<?> request : sent) {
            if (request.getUrl().endsWith(path)) {
                return new JSONObject(new String(request.getBody(), "UTF-8"));
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }
}
