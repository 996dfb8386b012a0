/*
 * Logs in, reaches feedback through settings, and submits twice: once with blank text and once
 * with real text. For the blank text it checks the toast and that no new dialog appeared. For the
 * real text it waits for the screen to close and checks the success toast.
 */
package com.calsalin.engilsh.ui.mine;

import android.widget.EditText;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Feedback refuses blank text without a request and sends real text. */
public class FeedbackTest extends AppTest {

    @Test
    public void blankRefusedTextSent() throws Exception {
        MainActivity main = login("13800000000").get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.my_setting_text)).setup().get();
        setting.findViewById(R.id.setting_feedback_text).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        EditText text = feedback.findViewById(R.id.feedback_edit);
        // Three spaces must count as blank, so the screen has to look past whitespace and not only
        // check for an empty string.
        text.setText("   ");
        // The latest dialog is noted before the tap; finding the same one afterwards shows that
        // the blank submit opened no new dialog, which is how the test tells that no request was
        // made.
        Object progress = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.submit_text).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertSame(progress, ShadowDialog.getLatestDialog());

        text.setText("单词发音能再慢一点吗");
        feedback.findViewById(R.id.submit_text).performClick();
        // The real text is sent to the server, and the screen closes only after the reply, so the
        // test waits for it.
        waitFor(feedback::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
