/*
 * Checks that both entry points lead to AboutActivity showing the right title and page: the
 * agreement link on the register screen and the about row in settings. The shows helper builds
 * AboutActivity from the Intent each screen started. It then compares the title text and the URL
 * its WebView loaded. Settings can be reached only from the logged-in mine tab, so the second half
 * logs in first.
 */
package com.calsalin.engilsh.ui.mine;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user agreement (from registering) and about (from settings) load the server's pages. */
public class AboutTest extends AppTest {

    private static void shows(Intent intent, String title, String page) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) about.findViewById(R.id.title_name)).getText().toString());
        // The expected URL is BASE_MP3, then "App/", then the page name, so the agreement loads
        // BASE_MP3 + "App/service.html".
        assertEquals(Constants.BASE_MP3 + "App/" + page, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutAndAgreement() throws Exception {
        RegisterActivity register = RegisterTest.open();
        // The agreement link starts AboutActivity directly, with no login and no request.
        register.findViewById(R.id.register_user_agreement_text).performClick();
        shows(shadowOf(register).getNextStartedActivity(), "用户使用协议", "service.html");

        MainActivity main = login("13800000000").get();
        // tap gives the Intent that the settings row started, and the settings screen is built
        // from it so any extras it carries arrive as in the app.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.my_setting_text)).setup().get();
        setting.findViewById(R.id.setting_about_text).performClick();
        shows(shadowOf(setting).getNextStartedActivity(), "关于我们", "about.html");
    }
}
