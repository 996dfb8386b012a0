/*
 * Drives the settings screen under Robolectric after a user logs in and opens it from
 * MainActivity's mine tab. One long test walks the rows in order, because later steps rely on
 * state left by earlier ones: the cache size and clearing it, the service-call dialog with and
 * without the phone permission, the update check steered by a system property, the about page, and
 * logout, which empties the stored token and starts the login screen. A second test opens the
 * screen with no token and checks that the logout row is hidden. login, mineTab and tap are
 * MineTest helpers, and waitFor is inherited through AppTest.
 */
package com.calsalin.engilsh.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.mineTab;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings show and clear the cache, offer the service call, check updates, open about and log out. */
public class SettingTest extends AppTest {

    @Test
    public void settingsRows() throws Exception {
        MainActivity main = login("13800000000").get();
        // A 2048-byte file gives the cache a known size, so the row must read 2048 / 1024 = 2.00
        // KB.
        Files.write(new File(main.getCacheDir(), "voice.mp3").toPath(), new byte[2048]);
        // tap returns the Intent the settings row starts, so SettingActivity is built with the
        // same extras a real tap would pass.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.my_setting_text)).setup().get();
        TextView cache = setting.findViewById(R.id.setting_cache_text);
        assertEquals("2.00KB", cache.getText().toString());
        setting.findViewById(R.id.setting_clean_cache_ll).performClick();
        assertEquals("0B", cache.getText().toString());
        // Clearing must delete the files as well as reset the label, so the directory listing is
        // checked too.
        assertEquals(0, main.getCacheDir().list().length);

        setting.findViewById(R.id.setting_service_text).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        service.findViewById(R.id.dialog_negative_text).performClick();
        assertFalse(service.isShowing());
        // The negative button only closes the dialog and must start no call.
        assertNull(shadowOf(setting).getNextStartedActivity());
        // without the call permission it is asked for, and the next tap calls once it is given
        shadowOf(setting.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        setting.findViewById(R.id.setting_service_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        // Robolectric records a permission request as a started activity with this action, so the
        // request shows up in the started-activity queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(setting).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // getNextStartedActivity pops one intent per call, so the request above is already
        // consumed and the next intent is the call itself.
        setting.findViewById(R.id.setting_service_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        setting.findViewById(R.id.setting_update_ll).performClick();
        // The check runs asynchronously, so the test waits for the toast instead of asserting at
        // once.
        waitFor(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("iflytek.update.version", "2");
        try {
            setting.findViewById(R.id.setting_update_ll).performClick();
            // Idling runs the posted work while the property is still set, so the dialog asserted
            // below already exists.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Cleared in finally so that tests run later see no newer version, even if the click
            // throws.
            System.clearProperty("iflytek.update.version");
        }
        assertEquals("版本号：2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        setting.findViewById(R.id.setting_about_text).performClick();
        assertEquals("关于我们", shadowOf(setting).getNextStartedActivity().getStringExtra("name"));

        setting.findViewById(R.id.exit_login_text).performClick();
        // The default x comes back only when the key is missing, so reading an empty value shows
        // the token was overwritten, not removed.
        assertEquals("", SharedPreferencesUtils.getString(setting, Constants.ACCESS_TOKEN, "x"));
        // Building LoginActivity from the intent that logout started checks that it opens and
        // stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutHiddenWithoutToken() throws Exception {
        // mineTab reaches the tab without logging in, so no token is stored.
        MainActivity main = mineTab();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.my_setting_text)).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.exit_login_text).getVisibility());
    }
}
