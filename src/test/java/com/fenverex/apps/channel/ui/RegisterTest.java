/*
 * Drives registration through the UI. openRegister goes from Welcome to Register, requestCode asks
 * the backend for a code and returns the one it recorded, and stepOne fills the code, password and
 * agreement to reach CreateUserInfoActivity. The tests cover the validation toasts, the code
 * button's countdown and step two's avatar path. There, pickAvatar starts the camera or gallery
 * intent, write fills the chosen file with a backend media image, and crop answers for Crop's
 * screen. MediaScan answers the media store's scan call so the photo file gets a Uri.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ListView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.backend.BackendServer;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Register step 1 (SMS code with its 60 s countdown, checks, agreement) and step 2
 * (nickname, sex, avatar from camera or gallery through Crop and the upload, then user/register).
 */
public class RegisterTest extends AppTest {

    /**
     * View ids of the two register screens, named by role for the type and click helpers.
     */
    private static final int PHONE = R.id.activity_register_material_edit_text_phone_number;
    private static final int CODE = R.id.activity_register_material_check_number;
    private static final int PASSWORD = R.id.activity_register_material_password;
    private static final int AGREE = R.id.activity_register_rb_container;
    private static final int GET_CODE = R.id.activity_register_bt_get_valid_code;
    private static final int NEXT = R.id.activity_register_bt_next;
    private static final int NICKNAME = R.id.activity_create_user_info_material_edit_text_nick_name;
    private static final int SUBMIT = R.id.activity_create_user_info_bt_submit;

    /**
     * Set by openRegister so the camera test can check that Welcome and Register both finish once
     * the account exists.
     */
    private Activity welcome;
    private RegisterActivity register;

    private RegisterActivity openRegister() {
        welcome = startApp();
        click(welcome, R.id.activity_welcome_bt_register);
        return register = next(RegisterActivity.class);
    }

    /** Asks for a code for the phone and returns it once the backend has answered. */
    private String requestCode(String phone) {
        // Cleared first so the wait below ends only on the reply to this click, not an earlier
        // one.
        register.registerResult = null;
        type(register, PHONE, phone);
        click(register, GET_CODE);
        waitUntil("the code reply", () -> register.registerResult != null);
        // The code is read from the backend's record of what it last sent to this phone.
        return BackendServer.lastCode(phone);
    }

    /** Step 1 from the app's start with the code the backend sent, or with the code given. */
    private CreateUserInfoActivity stepOne(String phone, String code) {
        openRegister();
        String sent = requestCode(phone);
        // A null code uses the one just sent; a given code such as abcd passes step one and is
        // rejected only by the server at submit.
        type(register, CODE, code == null ? sent : code);
        type(register, PASSWORD, "secret1");
        click(register, AGREE);
        click(register, NEXT);
        return next(CreateUserInfoActivity.class);
    }

    @Test
    public void stepOneHandsPhoneCodeAndPasswordToStepTwo() {
        String phone = newPhone();
        CreateUserInfoActivity create = stepOne(phone, null);

        // Step two receives the three step-one values as the extras account, code and password.
        assertEquals(phone, create.getIntent().getStringExtra("account"));
        assertEquals(BackendServer.lastCode(phone), create.getIntent().getStringExtra("code"));
        assertEquals("secret1", create.getIntent().getStringExtra("password"));
        // Register stays open under step two; it finishes only after the account is created.
        assertFalse(register.isFinishing());
    }

    @Test
    public void codeRequestIsGuardedDuringTheSixtySecondCountdown() {
        String phone = newPhone();
        openRegister();
        Button button = (Button) register.findViewById(GET_CODE);
        String code = requestCode(phone);
        // Right after a successful request the button shows the full 60.
        assertEquals("重获验证码(60)", button.getText().toString());

        // One second later the label reads 58, so the assertion pins the exact countdown value at
        // that point and not just a decrease.
        advance(1000);
        // A click during the countdown sends nothing: registerResult stays null and the backend's
        // last code for the phone is unchanged.
        register.registerResult = null;
        click(register, GET_CODE);
        settle();
        assertNull(register.registerResult);
        assertEquals(code, BackendServer.lastCode(phone));
        assertEquals("重获验证码(58)", button.getText().toString());

        // 58 more seconds, 59 in all, bring back the idle label, and a new request restarts the
        // count at 60.
        advance(58000);
        assertEquals("获取验证码", button.getText().toString());
        requestCode(phone);
        assertEquals("重获验证码(60)", button.getText().toString());
    }

    @Test
    public void stepOneChecksToastAndARegisteredPhoneShowsTheServerMessage() {
        String phone = newPhone();
        openRegister();
        // GET_CODE checks only the phone, first empty and then ten digits where eleven are needed;
        // a failed check leaves canRequestValidCode true, so no countdown starts.
        String[][] codeCases = {{"", "手机号不能位空"}, {"1380000000", "手机号为11位"}};
        for (String[] c : codeCases) {
            type(register, PHONE, c[0]);
            click(register, GET_CODE);
            assertEquals(c[1], lastToast());
            assertTrue(register.canRequestValidCode);
        }
        // NEXT checks the phone, the code, the password (length 6 to 16, so 5 and 17 fail) and
        // then the agreement. Each row makes exactly one check fail, with every field before it
        // valid.
        String[][] nextCases = {{"", "1234", "secret1", "手机号码不能为空"}, {"1380000000", "1234", "secret1", "手机号码为11位"},
                {phone, "", "secret1", "验证码不能为空!"}, {phone, "1234", "", "密码不能为空!"},
                {phone, "1234", "12345", "密码长度6-16位"}, {phone, "1234", "12345678901234567", "密码长度6-16位"},
                {phone, "1234", "secret1", "同意非练不可协议"}};
        for (String[] c : nextCases) {
            type(register, PHONE, c[0]);
            type(register, CODE, c[1]);
            type(register, PASSWORD, c[2]);
            click(register, NEXT);
            assertEquals(c[3], lastToast());
        }
        // None of the failed checks started an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Once the phone is registered on the backend, a code request shows the server's message
        // and the button goes back to idle instead of counting down.
        registerAccount(phone, "secret1");
        requestCode(phone);
        assertEquals("该手机号已注册", lastToast());
        assertTrue(register.canRequestValidCode);
        assertEquals("获取验证码", ((Button) register.findViewById(GET_CODE)).getText().toString());
    }

    @Test
    public void stepTwoWithACameraAvatarCreatesTheAccountAndOpensHome() throws Exception {
        String phone = newPhone();
        CreateUserInfoActivity create = stepOne(phone, null);
        type(create, NICKNAME, "小练");
        click(create, R.id.activity_create_user_info_bt_sex_female);
        // The host's part: the device has a camera app, and its media store scans the file the photo goes to.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        // Without a ResolveInfo for ACTION_IMAGE_CAPTURE the package manager would report no app
        // for the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Row 1 of the picker is the camera and row 0 the gallery.
        Intent capture = pickAvatar(create, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app picks where the photo goes, and the test writes the image there as a camera
        // would.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(photo, "avatar.png");
        // The result data is null, like a camera that saved its photo to the given output.
        shadowOf(create).receiveResult(capture, Activity.RESULT_OK, null);
        // crop returns the bytes it wrote, and the upload must serve exactly those.
        byte[] cropped = crop(create, photo);
        waitUntil("the avatar upload", () -> create.avatarBean != null);
        assertEquals("上传头像成功", lastToast());
        // The avatar path is a URL the backend serves; its bytes must equal the cropped image, not
        // the original photo.
        try (InputStream served = new URL(create.avatarBean.getPath()).openStream()) {
            assertArrayEquals(cropped, served.readAllBytes());
        }
        click(create, SUBMIT);

        // Success finishes step two, then Home opens and Register and Welcome are finished.
        waitUntil("the register reply", create::isFinishing);
        next(HomeActivity.class);
        assertTrue(register.isFinishing());
        assertTrue(welcome.isFinishing());
        UserPreferences prefs = UserPreferences.getInstance(app(), "login_info_preferences");
        // The stored password is its MD5, not the plain text.
        assertEquals(md5("secret1"), stored("password"));
        // The saved token is checked against the backend. It must return the new account with its
        // nickname, sex 1 for the female button, the uploaded avatar path and the same u as the
        // preferences.
        JSONObject reply = post("user/getUserInfo", "{\"token\":\"" + prefs.getTokenId() + "\"}");
        UserInfoBean user = read(reply.optJSONObject("result"), UserInfoBean.class);
        assertEquals(phone, user.getAccount());
        assertEquals("小练", user.getNickname());
        assertEquals(1, user.getSex());
        assertEquals(create.avatarBean.getPath(), user.getHeadImage());
        assertEquals(user.getU(), prefs.getU());
    }

    @Test
    public void stepTwoChecksTakesAGalleryAvatarAndShowsNetworkAndServerFailures() throws Exception {
        CreateUserInfoActivity create = stepOne(newPhone(), "abcd");
        // First an empty nickname, then 13 characters where 12 is the limit.
        String[][] cases = {{"", "昵称不能为空"}, {"一二三四五六七八九十一二三", "昵称不能超过12位"}};
        for (String[] c : cases) {
            type(create, NICKNAME, c[0]);
            click(create, SUBMIT);
            assertEquals(c[1], lastToast());
        }
        // After pending work settles, the last toast is still the nickname one, so the failed
        // submits started nothing that shows a toast later.
        settle();
        assertEquals("昵称不能超过12位", lastToast());

        Intent gallery = pickAvatar(create, 0);
        // Row 0 opens the gallery with ACTION_PICK for any image type.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // The picked file is in the app's cache directory and comes back as the result's data Uri.
        Uri picked = Uri.fromFile(new File(app().getCacheDir(), "picked.png"));
        write(picked, "avatar.png");
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        crop(create, picked);
        waitUntil("the avatar upload", () -> create.avatarBean != null);
        // An upload answered with a failure result, or with a body that cannot be read, is told as failed.
        UploadAvatarBean uploaded = create.avatarBean;
        for (String reply : new String[] {"{\"success\":false,\"code\":1,\"message\":\"上传失败\"}", "<html>"}) {
            // The handler is called directly with status 200, so only the body decides the
            // outcome; each failing body leaves the earlier avatarBean in place.
            new RegisterUploadAvatarResponseHandler(create).onSuccess(200, null, reply.getBytes(StandardCharsets.UTF_8));
            assertEquals("上传头像失败,请重新上传", lastToast());
        }
        assertSame(uploaded, create.avatarBean);

        type(create, NICKNAME, "小练");
        // Inside routed(9, ...) the submit ends in the generic register-failure toast rather than
        // a server message.
        routed(9, () -> {
            click(create, SUBMIT);
            waitUntil("the register failure", () -> "注册失败,请重新注册".equals(lastToast()));
        });
        // Outside it the request reaches the backend, whose code-check message is shown; step two
        // stays open and no token is saved.
        click(create, SUBMIT);
        waitUntil("the server's message", () -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(create.isFinishing());
        assertNull(UserPreferences.getInstance(app(), "login_info_preferences").getTokenId());
    }

    /** Opens the avatar picker and clicks its row; returns the intent the row started. */
    private Intent pickAvatar(CreateUserInfoActivity create, int row) {
        // The take-photo button opens a DialogPlus list whose rows are clicked by position.
        click(create, R.id.activity_create_user_info_bt_take_photo);
        ListView rows = (ListView) create.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        rows.performItemClick(null, row, row);
        // The clock is moved a second so the row's intent is started before it is read.
        advance(1000);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The host's part: Crop's screen writes the square crop of the source to its output and answers OK. */
    private byte[] crop(CreateUserInfoActivity create, Uri source) throws IOException {
        // Crop must start on the given source with aspect x times aspect y equal to 1; for
        // positive ints that means 1 by 1, a square.
        Intent crop = shadowOf(app()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(source, crop.getData());
        assertEquals(1, crop.getIntExtra("aspect_x", 0) * crop.getIntExtra("aspect_y", 0));
        // A different image than the source is written to the output, so the upload check can tell
        // cropped bytes from the original.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] image = write(output, "theme-1.png");
        // The OK result carries the output Uri back under EXTRA_OUTPUT.
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        return image;
    }

    /** The host's media store: a scan of a file answers with that file's Uri. */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a backend media image into the file, as the camera, gallery or Crop would. */
    private static byte[] write(Uri file, String image) throws IOException {
        // Only the Uri's path is used, so it must be a file Uri.
        byte[] bytes = media(image);
        Files.write(new File(file.getPath()).toPath(), bytes);
        return bytes;
    }
}
