package com.calsalin.engilsh.ui.mine;

import android.widget.EditText;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Registration sends a code, then registers phone, password and code and closes. */
public class RegisterTest extends AppTest {

    /** The register screen as the login screen opens it. */
    static RegisterActivity open() throws Exception {
        LoginActivity login = LoginTest.open();
        login.findViewById(R.id.login_register_img).performClick();
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void type(RegisterActivity r, int id, String text) {
        ((EditText) r.findViewById(id)).setText(text);
    }

    @Test
    public void registerNewPhone() throws Exception {
        RegisterActivity register = open();
        String phone = "135" + System.currentTimeMillis() % 100000000;
        type(register, R.id.register_phone_edit, phone);
        register.findViewById(R.id.register_send_code_img).performClick();
        waitFor(() -> "验证码发生成功，请及时查收".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.register_verification_edit, server.codeFor(phone));

        // Five characters are refused before any request: had it been sent, the phone would be
        // registered and the second attempt refused by the server.
        type(register, R.id.register_password_edit, "12345");
        register.findViewById(R.id.register_img).performClick();
        assertEquals("密码为6到20位", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        type(register, R.id.register_password_edit, "123456");
        register.findViewById(R.id.register_img).performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }
}
