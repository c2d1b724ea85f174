/*
 * Reaches the agreement page from Register, and the about page from Settings after logging in, and
 * checks both through one shared routine. The routine compares the top bar's title with the
 * expected one. It checks that the WebView last loaded the backend base URL plus v1/web/ and the
 * page name. The progress wheel must show until pageLoaded ends the load and must then be gone. A
 * tap on the top bar's left container must finish the page.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;

import org.junit.Test;

/** The agreement page (from Register) and the about page (from Settings) load the backend's pages. */
public class AgreementAboutTest extends AppTest {

    /** Checks the page the screen's WebView loads, its wheel until the load ends, and Back. */
    private static void checkPage(Activity page, int webView, int wheel, String title, String name) {
        assertEquals(title, text(page, R.id.common_layout_tv_top_bar_center_title_name));
        WebView view = page.findViewById(webView);
        String url = System.getProperty("api.base.url") + "v1/web/" + name;
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(wheel).getVisibility());
        // The wheel checks before and after this call show that only the end of this URL's load
        // hides it.
        pageLoaded(view, url, title);
        assertEquals(View.GONE, page.findViewById(wheel).getVisibility());
        click(page, R.id.common_layout_iv_top_left_rl_container);
        // Back is the top bar's left container, which finishes the page rather than navigating the
        // WebView.
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementLinkOnRegisterShowsTheAgreementPage() {
        click(startApp(), R.id.activity_welcome_bt_register);
        RegisterActivity register = next(RegisterActivity.class);
        click(register, R.id.activity_register_tv_user_protocol_link);

        checkPage(next(AgreementActivity.class), R.id.activity_agreement_web_view_container,
                R.id.activity_agreement_view_progress_wheel, "用户协议", "agreement");
    }

    @Test
    public void aboutRowInSettingsShowsTheAboutPage() {
        logIn();
        click(openSettings(startApp()), R.id.activity_setting_rl_about_us_container);

        checkPage(next(AboutActivity.class), R.id.activity_about_web_view_container,
                R.id.activity_about_view_progress_wheel, "关于我们", "about");
    }
}
