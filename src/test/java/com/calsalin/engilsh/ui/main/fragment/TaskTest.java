/*
 * Provides the tab helper shared with MoreTest, which finds a tab fragment's view by class. It
 * also checks that the task tab shows its title and that its more strip uses the task colour and
 * the task background resource.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.calsalin.engilsh.ui.mine.LoginTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The task tab shows its title and the "more" strip in the task colours. */
public class TaskTest extends AppTest {

    /** The view of the main screen's tab fragment of the given class. */
    static View tab(MainActivity main, Class<? extends Fragment> cls) {
        // Fragments are scanned in the manager's order and the first instance of the class wins;
        // its view is returned even if it is null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        // Raising AssertionError reports a missing tab as a test failure rather than as a
        // NullPointerException further on.
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void taskTab() throws Exception {
        MainActivity main = LoginTest.openMain();
        // two_ll is the button that brings up TaskFragment.
        main.findViewById(R.id.two_ll).performClick();
        View task = tab(main, TaskFragment.class);
        assertEquals("作业", ((TextView) task.findViewById(R.id.title_name)).getText().toString());
        TextView more = task.findViewById(R.id.more_text);
        // getColor resolves the colour resource to its ARGB value, which is the form
        // getCurrentTextColor reports.
        assertEquals(main.getResources().getColor(R.color.task_more), more.getCurrentTextColor());
        // The background drawable's shadow records the resource it was created from, so the image
        // is identified by resource id and not by its pixels.
        assertEquals(R.mipmap.bg_task_more, shadowOf(task.findViewById(R.id.more_img).getBackground()).getCreatedFromResId());
    }
}
