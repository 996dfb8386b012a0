/*
 * Checks the main screen reached by logging in. Each tab is judged by four things together: the
 * pager's page, its bottom button's icon, the bottom bar's background and the second label's text
 * colour. The images are compared by the resource ids they were created from. Swiping and tapping
 * both switch tabs and reset the previous button to its normal icon. The update check is found
 * through its log line, and back must be pressed twice to exit.
 */
package com.calsalin.engilsh.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.mine.LoginTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom buttons and swipes switch the four tabs; update check; back twice exits. */
public class MainTest extends AppTest {

    /**
     * Returns the resource id the button's drawable was made from, so icons compare as ids rather
     * than as drawable objects.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertTab(MainActivity main, int page, int img, int icon, int bar, int color) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.vp_fragment_viewpage)).getCurrentItem());
        assertEquals(icon, icon(main, img));
        assertEquals(bar, shadowOf(main.findViewById(R.id.button_bar).getBackground()).getCreatedFromResId());
        // In every tab checked here, the second label takes the active tab's colour.
        assertEquals(main.getResources().getColor(color), ((TextView) main.findViewById(R.id.two_text)).getCurrentTextColor());
    }

    @Test
    public void swipesAndButtonsSwitchTabs() throws Exception {
        MainActivity main = LoginTest.openMain();
        assertTab(main, 0, R.id.one_img, R.mipmap.ic_course_home, R.mipmap.bg_course_home, R.color.course_main);

        ViewPager pager = main.findViewById(R.id.vp_fragment_viewpage);
        pager.beginFakeDrag();
        // A drag of 70% of the pager's width to the left, more than half a page, lands on page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertTab(main, 1, R.id.two_img, R.mipmap.ic_task_home, R.mipmap.bg_task_home, R.color.task_main);
        assertEquals(R.mipmap.ic_course_home_normal, icon(main, R.id.one_img));

        // A tap on the fourth button jumps straight to page 3.
        main.findViewById(R.id.four_ll).performClick();
        assertTab(main, 3, R.id.four_img, R.mipmap.ic_mine_home, R.mipmap.bg_mine_home, R.color.mine_main);
        assertEquals(R.mipmap.ic_task_home_normal, icon(main, R.id.two_img));
    }

    @Test
    public void updateCheckRunsOnceThePermissionsAreGranted() throws Exception {
        // Logs in without building main, so the permissions can be denied first.
        Intent toMain = LoginTest.login(LoginTest.open(), "13800000000", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LoginTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Main asks for the permissions with request code 1 when it starts.
        assertEquals(1, asked.requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        // While the permissions are denied, idling logs no update result.
        assertFalse(updateChecked());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is delivered by hand; an all-zero array means every permission is granted,
        // because PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(1, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updateChecked());
    }

    private static boolean updateChecked() {
        // The update result shows only as a log line under the tag engilsh.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engilsh")) {
            if (item.msg.equals("已经是最新版本！")) return true;
        }
        return false;
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = LoginTest.openMain();
        // A down and an up together make one back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The first press only shows a toast and keeps the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
