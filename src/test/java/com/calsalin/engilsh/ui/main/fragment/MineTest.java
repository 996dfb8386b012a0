/*
 * Holds the mine-tab helpers that the other mine-area tests reuse. newUser registers a fresh
 * account, login goes through splash and login to the mine tab, and tap clicks a row and hands
 * back the Intent it started. Rows are found through the MineFragment whose view exists. The tests
 * check four cases: the rows with no token, a logged-in account that has a student bound, a new
 * account that has none, and a token the server rejects.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.calsalin.engilsh.ui.mine.CourseListActivity;
import com.calsalin.engilsh.ui.mine.LoginActivity;
import com.calsalin.engilsh.ui.mine.LoginTest;
import com.calsalin.engilsh.ui.mine.SchoolActivity;
import com.calsalin.engilsh.ui.mine.SettingActivity;
import com.calsalin.engilsh.ui.mine.StudentBindingActivity;
import com.calsalin.engilsh.ui.mine.UserDetailActivity;
import com.syroro.base.service.MyObserver;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the main screen, and the login and rows the other mine-area tests start from. */
public class MineTest extends AppTest {

    /** Registers a fresh account (password 123456) through the API; it has no student bound. */
    public static String newUser() throws Exception {
        // Builds an 11-digit phone from the clock: with nanoTime 1234567891234, the remainder is
        // 67891234 and the phone is 13667891234. A small remainder such as 42 is zero-padded to
        // 13600000042.
        String phone = String.format("136%08d", System.nanoTime() % 100000000);
        // The reply body is ignored; the code that was sent is read back from the test server
        // through server.codeFor.
        ApiMethods.getVerificationCode(new MyObserver<>(RuntimeEnvironment.getApplication(), b -> { }), phone);
        waitFor(() -> server.codeFor(phone) != null);
        LoginBody body = new LoginBody();
        body.setPhone(phone);
        body.setPassWord("123456");
        body.setVerifyCode(server.codeFor(phone));
        // A one-element array lets the lambda store the reply code, which a captured local could
        // not take; null means the server has not answered yet.
        String[] code = {null};
        ApiMethods.setRegister(new MyObserver<>(RuntimeEnvironment.getApplication(), b -> code[0] = b.getCode()), body);
        waitFor(() -> code[0] != null);
        // Any other reply code fails here, inside the helper, rather than surfacing later as a
        // failed login.
        assertEquals("1031", code[0]);
        return phone;
    }

    /** Logs in through the splash and login screens and opens the mine tab of the main screen it leads to. */
    public static ActivityController<MainActivity> login(String phone) throws Exception {
        // LoginTest.login returns the Intent the login screen started, so main is built with
        // whatever extras login put on it; setup drives the activity through create, start and
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                LoginTest.login(LoginTest.open(), phone, "123456")).setup();
        MainActivity main = controller.get();
        // Clicking four_ll is what brings MineFragment up; the wait below depends on it.
        main.findViewById(R.id.four_ll).performClick();
        // The wait ends only once the fragment has a view and the name row no longer shows the
        // login prompt, that is, once the user's data has been shown.
        waitFor(() -> mine(main) != null && !text(main, R.id.my_name_text).contains("登录"));
        return controller;
    }

    /** A view of the mine tab. */
    public static View mine(MainActivity main, int id) {
        // Throws a NullPointerException if the mine tab is not up yet, so callers wait on
        // mine(main) first.
        return mine(main).getView().findViewById(id);
    }

    /** Taps a row of the mine tab and gives the Intent it starts (after the server's answer, if any). */
    public static Intent tap(MainActivity main, int id) throws Exception {
        mine(main, id).performClick();
        // peekNextStartedActivity leaves the Intent queued while polling, so the
        // getNextStartedActivity call after it still finds it; rows that query the server first
        // start their screen only after the reply.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The fragment manager can hold a MineFragment with no view yet; only one with a view is
     * returned, and null keeps waitFor polling.
     */
    private static MineFragment mine(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && ((MineFragment) f).getView() != null) return (MineFragment) f;
        }
        return null;
    }

    public static String text(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    /**
     * The Intent holds only the component's class name, so the name is compared rather than the
     * class.
     */
    private static void opens(Class<? extends Activity> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** The mine tab of the main screen opened without a login. */
    public static MainActivity mineTab() throws Exception {
        // Grants the same permissions that LoginTest.open grants, but stores no token and goes
        // through no login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LoginTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.four_ll).performClick();
        waitFor(() -> mine(main) != null);
        return main;
    }

    @Test
    public void withoutTokenRowsAskForLogin() throws Exception {
        MainActivity main = mineTab();
        // With no token the name row shows the login prompt padded with three spaces on each side,
        // and the match is exact.
        assertEquals("   登录   ", text(main, R.id.my_name_text));
        opens(LoginActivity.class, tap(main, R.id.my_name_text));
        opens(LoginActivity.class, tap(main, R.id.my_course_text));
    }

    @Test
    public void loggedInUserSeesNameAvatarAndRows() throws Exception {
        // 13800000000 is the seeded account that logs in as Tom across these tests.
        MainActivity main = login("13800000000").get();
        assertEquals("Tom", text(main, R.id.my_name_text));
        // The layout's placeholder gives way to the picture from the server.
        waitFor(() -> shadowOf(((ImageView) mine(main, R.id.head_img)).getDrawable()).getCreatedFromResId() != R.mipmap.ic_head);
        // The tag holds the URL the picture was loaded from: BASE_URL_HEAD_PIC, then the file
        // name, then the PIC_FALSE suffix, joined in that order.
        assertEquals(Constants.BASE_URL_HEAD_PIC + "head1.png" + Constants.PIC_FALSE, mine(main, R.id.head_img).getTag(R.id.image_url_tag));
        // The seeded account has a student bound, so the binding row stays hidden.
        assertEquals(View.GONE, mine(main, R.id.binding_ll).getVisibility());
        opens(UserDetailActivity.class, tap(main, R.id.my_name_text));
        Intent courses = tap(main, R.id.my_course_text);
        opens(CourseListActivity.class, courses);
        // The Intent carries the two disciplines that CourseListTest later sees as two rows.
        assertEquals(2, ((List<?>) courses.getSerializableExtra("BEAN_LIST")).size());
        opens(SchoolActivity.class, tap(main, R.id.my_school_text));
        opens(SettingActivity.class, tap(main, R.id.my_setting_text));
    }

    @Test
    public void unboundUserIsSentToBinding() throws Exception {
        // A freshly registered account has no student, which is what makes the binding row visible
        // and redirects the other rows.
        MainActivity main = login(newUser()).get();
        assertEquals(View.VISIBLE, mine(main, R.id.binding_ll).getVisibility());
        opens(StudentBindingActivity.class, tap(main, R.id.binding_ll));
        opens(StudentBindingActivity.class, tap(main, R.id.my_course_text));
        // The toast is read after the course-row tap, so it shows that this row both toasts and
        // redirects to binding.
        assertEquals("请先绑定学员", ShadowToast.getTextOfLatestToast());
        opens(StudentBindingActivity.class, tap(main, R.id.my_school_text));
    }

    @Test
    public void expiredTokenOpensLogin() throws Exception {
        // A stored token that the server refuses, so the mine tab starts with a token that does
        // not work.
        SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constants.ACCESS_TOKEN, "expired");
        MainActivity main = mineTab();
        // Main finishes itself once the refusal arrives, and only then has it queued the login
        // screen.
        waitFor(main::isFinishing);
        opens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("登录信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The default "x" is chosen to differ from the expected empty string.
        assertEquals("", SharedPreferencesUtils.getString(main, Constants.ACCESS_TOKEN, "x"));
    }
}
