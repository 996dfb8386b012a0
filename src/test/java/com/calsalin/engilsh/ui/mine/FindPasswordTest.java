/*
 * Registers a fresh account, opens the forgotten-password screen from login, and drives its three
 * steps through one reused field and button: phone, then code, then new password. The hint tells
 * which step the screen is on. The test ends by logging in with the new password.
 */
package com.calsalin.engilsh.ui.mine;

import android.widget.EditText;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.fragment.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Phone, then code (4+ characters), then a new password, sent as UserPassword (1032). */
public class FindPasswordTest extends AppTest {

    @Test
    public void threeStepsSetANewPassword() throws Exception {
        String phone = MineTest.newUser();
        LoginActivity login = LoginTest.open();
        login.findViewById(R.id.login_forget_password_text).performClick();
        // The screen is built from the Intent the login screen queued, so it starts as the app
        // would open it.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        EditText edit = find.findViewById(R.id.find_password_edit);

        edit.setText(phone);
        find.findViewById(R.id.find_password_img).performClick();
        // Sending the phone waits on the server, and the hint changing to the code prompt marks
        // that the code step has begun.
        waitFor(() -> "请输入验证码".equals(String.valueOf(edit.getHint())));

        String code = server.codeFor(phone);
        // Three characters of the real code fail the four-character minimum before anything is
        // sent, and the hint stays on the code step.
        edit.setText(code.substring(0, 3));
        find.findViewById(R.id.find_password_img).performClick();
        assertEquals("请输入至少4位的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入验证码", edit.getHint().toString());

        edit.setText(code);
        find.findViewById(R.id.find_password_img).performClick();
        // The full code moves to the password step with no wait, unlike the phone step before it.
        assertEquals("请输入6到20个字符", edit.getHint().toString());

        edit.setText("newpass1");
        find.findViewById(R.id.find_password_img).performClick();
        // The new password is sent on this tap, and the screen closes only after the server
        // accepts it.
        waitFor(find::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
        // The new password now logs in.
        assertNotNull(LoginTest.login(LoginTest.open(), phone, "newpass1"));
    }
}
