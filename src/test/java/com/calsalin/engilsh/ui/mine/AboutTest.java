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

import java.net.URL;
import java.util.Scanner;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: about (from settings) and the user agreement (from registering) show the server's pages. */
public class AboutTest extends AppTest {

    private static void shows(Intent intent, String title, String page) throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) about.findViewById(R.id.title_name)).getText().toString());
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Constants.BASE_MP3 + "App/" + page, url);
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("<h2>"));
    }

    @Test
    public void aboutAndAgreement() throws Exception {
        MainActivity main = login("13800000000").get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.my_setting_text)).setup().get();
        setting.findViewById(R.id.setting_about_text).performClick();
        shows(shadowOf(setting).getNextStartedActivity(), "关于我们", "about.html");

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_user_agreement_text).performClick();
        shows(shadowOf(register).getNextStartedActivity(), "用户使用协议", "service.html");
    }
}
