/*
 * Holds the login helpers that most tests start from. open goes through the splash screen to a
 * login screen, login types the details and returns the Intent the screen started, and openMain
 * chains the two into a logged-in main screen. The two tests check two cases: a correct login
 * stores the token, caches the user and opens main; a wrong password shows the server's message
 * and stores nothing.
 */
package com.calsalin.engilsh.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.ConfigBean;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.calsalin.engilsh.ui.main.SplashActivity;
import com.syroro.base.utils.ACache;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login trades phone and password for a token, caches the user and opens main. */
public class LoginTest extends AppTest {
    /**
     * The runtime permissions granted to the app before the splash or main screen is built.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The login screen as the splash screen opens it: not a first start, no token, permissions given. */
    public static LoginActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The flag is stored before the splash is built, so the splash reads it during setup.
        SharedPreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstStart", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash caches the server config under Constants.CONFIG, and the poll ends once that
        // cached config has registration open.
        waitFor(() -> ((ConfigBean) ACache.get(splash).getAsObject(Constants.CONFIG)).getOpenRegister());
        // Runs the main-looper tasks posted with delays of up to one second, so the splash's
        // Intent is queued before it is read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Types phone and password, taps login and returns the screen started (null if none). */
    public static Intent login(LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        // Login success and failure both show a toast, as the tests below check, so a rise in the
        // toast count marks the server's answer.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_img).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Returns null when login failed and nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens main the way a user does: splash, then login as Tom. */
    public static MainActivity openMain() throws Exception {
        // Uses the seeded account and password 123456 that the other tests rely on.
        return Robolectric.buildActivity(MainActivity.class, login(open(), "13800000000", "123456")).setup().get();
    }

    @Test
    public void loginCachesUserAndOpensMain() throws Exception {
        LoginActivity login = open();
        Intent next = login(login, "13800000000", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login finishes the login screen so that main replaces it.
        assertTrue(login.isFinishing());
        assertFalse(SharedPreferencesUtils.getString(login, Constants.ACCESS_TOKEN, "").isEmpty());
        // The user is cached in ACache under USER_BEAN as well as the token being stored in
        // preferences.
        assertEquals("Tom", ((UserBean) ACache.get(login).getAsObject(Constants.USER_BEAN)).getName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = open();
        // A refused login starts no screen, so the helper returns null.
        assertNull(login(login, "13800000000", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves no token behind.
        assertEquals("", SharedPreferencesUtils.getString(login, Constants.ACCESS_TOKEN, ""));
    }
}
