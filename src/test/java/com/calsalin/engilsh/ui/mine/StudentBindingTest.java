/*
 * Binds a student through StudentBindingActivity, which a freshly registered user reaches from the
 * binding row on the mine tab. A wrong number, submitted with the binding button, leaves the
 * screen open with an error toast. The correct pair, sent with the title-bar button, finishes the
 * screen with a success toast. Resuming MainActivity then hides the binding row and lets the
 * course and school rows start their screens.
 */
package com.calsalin.engilsh.ui.mine;

import android.view.View;
import android.widget.EditText;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.mine;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.newUser;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The binding screen binds a student the server knows; afterwards the row goes and courses and school open. */
public class StudentBindingTest extends AppTest {

    /**
     * Sets both fields; calling it again on the same activity replaces the earlier text.
     */
    private static void enter(StudentBindingActivity a, String name, String number) {
        ((EditText) a.findViewById(R.id.name_edit)).setText(name);
        ((EditText) a.findViewById(R.id.number_edit)).setText(number);
    }

    @Test
    public void bindsKnownStudent() throws Exception {
        // newUser gives a fresh account, so no binding from another test carries over.
        ActivityController<MainActivity> tab = login(newUser());
        MainActivity main = tab.get();
        StudentBindingActivity binding = Robolectric.buildActivity(StudentBindingActivity.class, tap(main, R.id.binding_ll)).setup().get();
        enter(binding, "Lily", "S001");
        binding.findViewById(R.id.binding_text).performClick();
        // The server reply is asynchronous, so the test waits for the error toast.
        waitFor(() -> "学员姓名或学号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());

        enter(binding, "Lily", "S002");
        binding.findViewById(R.id.title_right_ll).performClick();
        // Finishing is the sign of success; the toast is checked only once it has happened.
        waitFor(binding::isFinishing);
        assertEquals("学员信息绑定成功", ShadowToast.getTextOfLatestToast());
        // Back on the mine tab the binding row goes, and courses and school open.
        tab.pause().resume();
        // The refresh on resume is asynchronous, so the test waits for the row to become GONE.
        waitFor(() -> mine(main, R.id.binding_ll).getVisibility() == View.GONE);
        // Only the component of the started intent is compared, which names the target screen
        // without launching it.
        assertEquals(CourseListActivity.class.getName(), tap(main, R.id.my_course_text).getComponent().getClassName());
        assertEquals(SchoolActivity.class.getName(), tap(main, R.id.my_school_text).getComponent().getClassName());
    }
}
