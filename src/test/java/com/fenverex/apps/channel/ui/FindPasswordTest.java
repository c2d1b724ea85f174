/*
 * Drives the find-password screen reached from Login through its code request, its local input
 * checks and the reset, then checks the effect back on Login. openFindPassword walks Welcome,
 * Login and then Find password, and keeps Login in a field because the reset's result has to be
 * handed back to it by hand. requestCode types a phone, taps get-code, waits for the screen's
 * result field to be set by the reply, and reads the code the backend issued. The countdown test
 * moves the scheduler clock forward to check the button's label and that a second request is
 * refused while the countdown runs.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Find password from the login screen: the SMS code with its countdown, the reset, and back on Login. */
public class FindPasswordTest extends AppTest {

    /**
     * View ids of the phone, code and new-password inputs and the get-code button, shared by every
     * test.
     */
    private static final int PHONE = R.id.activity_find_password_material_edit_text_account;
    private static final int CODE = R.id.activity_find_password_input_valid_code;
    private static final int PASSWORD = R.id.activity_find_password_material_edit_text_input_password;
    private static final int GET_CODE = R.id.activity_find_password_bt_get_valid_code;

    /**
     * Set by openFindPassword; the reset test delivers the Find password screen's result to this
     * activity.
     */
    private LoginActivity login;

    private FindPasswordActivity openFindPassword() {
        click(startApp(), R.id.activity_welcome_bt_login);
        login = next(LoginActivity.class);
        click(login, R.id.activity_login_tv_find_password);
        return next(FindPasswordActivity.class);
    }

    /** Asks for a code for the phone and returns it once the backend has answered. */
    private static String requestCode(FindPasswordActivity find, String phone) {
        // Cleared first so that the wait below sees this request's reply and not one left by an
        // earlier request.
        find.result = null;
        type(find, PHONE, phone);
        click(find, GET_CODE);
        waitUntil("the code reply", () -> find.result != null);
        // Reads the code the backend issued for this phone, not anything the screen shows.
        return BackendServer.lastCode(phone);
    }

    @Test
    public void resetPasswordFillsTheAccountOnLoginAndTheNewPasswordLogsIn() {
        String phone = newPhone();
        registerAccount(phone, "secret1");
        FindPasswordActivity find = openFindPassword();

        type(find, CODE, requestCode(find, phone));
        type(find, PASSWORD, "secret2");
        click(find, R.id.activity_find_password_bt_next);
        waitUntil("the reset reply", find::isFinishing);
        assertEquals("找回密码成功", lastToast());
        // Robolectric does not pass a finished activity's result to its caller, so the result code
        // and intent set by Find password are handed to Login's result handler here.
        ShadowActivity shadow = shadowOf(find);
        shadowOf(login).receiveResult(find.getIntent(), shadow.getResultCode(), shadow.getResultIntent());

        // Login comes back filled with the reset phone, and its password field is empty.
        assertEquals(phone, login.etInputAccount.getText().toString());
        assertEquals("", login.etInputPassword.getText().toString());
        type(login, R.id.activity_login_material_edit_text_input_password, "secret1");
        click(login, R.id.activity_login_bt_login);
        // The old password is refused, so the reset took effect on the server.
        waitUntil("the old password's refusal", () -> "账号或密码错误".equals(lastToast()));
        type(login, R.id.activity_login_material_edit_text_input_password, "secret2");
        click(login, R.id.activity_login_bt_login);
        waitUntil("the login", login::isFinishing);
        next(HomeActivity.class);
    }

    /** A reset the server never answers, or answers unreadably, is told as failed and the screen stays. */
    @Test
    public void aResetThatFailsOrCannotBeReadIsToldAndTheScreenStays() {
        FindPasswordActivity find = openFindPassword();
        type(find, PHONE, newPhone());
        type(find, CODE, "1234");
        type(find, PASSWORD, "secret2");

        routed(9, () -> {
            click(find, R.id.activity_find_password_bt_next);
            waitUntil("the failure", () -> "找回密码失败".equals(lastToast()));
        });
        // The unreadable reply toasts the same text as the failure before it, so the wait counts
        // toasts instead of comparing the text.
        int shown = ShadowToast.shownToastCount();
        answered("{\"success\":\"perhaps\"}", () -> {
            click(find, R.id.activity_find_password_bt_next);
            waitUntil("the unreadable reply", () -> ShadowToast.shownToastCount() > shown);
        });
        assertEquals("找回密码失败", lastToast());
        assertFalse(find.isFinishing());
    }

    @Test
    public void codeRequestIsGuardedDuringTheSixtySecondCountdown() {
        String phone = newPhone();
        registerAccount(phone, "secret1");
        FindPasswordActivity find = openFindPassword();
        Button button = (Button) find.findViewById(GET_CODE);
        String code = requestCode(find, phone);
        // Right after the code reply, the button shows 60 seconds left.
        assertEquals("重获验证码(60)", button.getText().toString());

        // Cleared so that any reply to the guarded click below would show up as a non-null result.
        find.result = null;
        advance(1000);
        click(find, GET_CODE);
        settle();
        assertEquals("重获验证码(58)", button.getText().toString());
        advance(57000);
        assertEquals("重获验证码(1)", button.getText().toString());
        // The click during the countdown sent nothing: no reply arrived, and the backend still
        // holds the first code.
        assertNull(find.result);
        assertEquals(code, BackendServer.lastCode(phone));

        // Once the 60 seconds are over, the label returns to its idle text and requests are
        // allowed again.
        advance(1000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(find.canRequestCode);
        requestCode(find, phone);
        assertEquals("重获验证码(60)", button.getText().toString());
    }

    @Test
    public void inputChecksSendNothingAndAnUnknownPhoneShowsTheServerMessage() {
        FindPasswordActivity find = openFindPassword();
        String phone = newPhone();
        registerAccount(phone, "secret1");
        // Each case is {phone, expected toast}; a bad phone is refused on the device and leaves
        // the request flag set.
        String[][] codeCases = {{"", "手机号不能位空"}, {"1380000000", "手机号码为11位"}};
        for (String[] c : codeCases) {
            type(find, PHONE, c[0]);
            click(find, GET_CODE);
            assertEquals(c[1], lastToast());
            assertTrue(find.canRequestCode);
        }
        // Each case is {phone, code, password, expected toast}, and each breaks one field while
        // the fields before it are valid.
        String[][] submitCases = {{"", "1234", "secret1", "手机号不能位空"}, {"1380000000", "1234", "secret1", "手机号为11位数字"},
                {phone, "", "secret1", "验证码不能位空"}, {phone, "123", "secret1", "验证码为4位数字"},
                {phone, "1234", "", "密码不能为空"}, {phone, "1234", "12345", "密码长度为6-16位"},
                {phone, "1234", "12345678901234567", "密码长度为6-16位"}};
        for (String[] c : submitCases) {
            type(find, PHONE, c[0]);
            type(find, CODE, c[1]);
            type(find, PASSWORD, c[2]);
            click(find, R.id.activity_find_password_bt_next);
            assertEquals(c[3], lastToast());
        }
        // After all pending work has run, the last toast is still the final local check's message,
        // so none of these submits reached the server.
        settle();
        assertEquals("密码长度为6-16位", lastToast());
        assertFalse(find.isFinishing());

        // A well-formed but unregistered phone reaches the backend, and the backend's message is
        // shown as the toast.
        requestCode(find, newPhone());
        assertEquals("该手机号未注册", lastToast());
        assertFalse(find.isFinishing());
    }
}
