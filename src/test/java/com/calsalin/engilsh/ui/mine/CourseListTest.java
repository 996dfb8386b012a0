/*
 * Logs in, opens My courses from the mine tab, and checks that there are two rows and that the
 * second row holds the expected discipline. It then taps that row and builds CourseDetailActivity
 * from the started Intent. On that screen it checks the progress, remaining lessons and date right
 * after setup, and waits for the consumption records, which arrive later.
 */
package com.calsalin.engilsh.ui.mine;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My courses lists the disciplines; a row shows its progress and consumed lessons. */
public class CourseListTest extends AppTest {

    @Test
    public void rowOpensCourseDetail() throws Exception {
        MainActivity main = login("13800000000").get();
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class, tap(main, R.id.my_course_text)).setup().get();
        ListView list = courses.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 1, so the
        // check does not depend on the list having laid out.
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.name_text);
        assertEquals("自然拼读", name.getText().toString());

        // performItemClick goes through the list's item click listener, which is what starts the
        // detail screen.
        shadowOf(list).performItemClick(1);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        // Progress, remaining lessons and date are asserted right after setup with no wait, so the
        // detail screen must fill them as it is created.
        assertEquals(25, ((ProgressBar) detail.findViewById(R.id.hpbwn)).getProgress());
        assertEquals("15课时", ((TextView) detail.findViewById(R.id.surplus_text)).getText().toString());
        assertEquals("2018-10-08", ((TextView) detail.findViewById(R.id.time_text)).getText().toString());
        TextView records = detail.findViewById(R.id.content_text);
        // The records fill in only later, so the test polls until the text view is no longer
        // empty.
        waitFor(() -> records.length() > 0);
        // Each record is a date, two spaces, the kind of entry, three spaces and the lessons
        // consumed, and every line ends with a newline, including the last.
        assertEquals("2018-10-13  上课   消耗2课时\n2018-10-20  上课   消耗3课时\n", records.getText().toString());
    }
}
