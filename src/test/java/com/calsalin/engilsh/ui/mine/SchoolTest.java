/*
 * Logs in, opens My school, and taps the second of its two rows to open SchoolIntroduceActivity.
 * It checks the introduction text, then waits for the student and teacher grids to fill and checks
 * their column counts and labels. Last, it rebinds a teacher's row, after its loaded picture has
 * come, to a teacher who has no picture.
 */
package com.calsalin.engilsh.ui.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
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

/** My school lists the schools; a row shows the introduction, students and teachers. */
public class SchoolTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers wait on the child counts first.
     */
    private static String label(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensIntroduction() throws Exception {
        MainActivity main = login("13800000000").get();
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, tap(main, R.id.my_school_text)).setup().get();
        ListView list = schools.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        SchoolIntroduceActivity school = Robolectric.buildActivity(SchoolIntroduceActivity.class,
                shadowOf(schools).getNextStartedActivity()).setup().get();
        // The text is a heading, a newline, and the introduction indented by seven spaces.
        assertEquals("学校简介\n       星光外语中心位于市中心，周末开设自然拼读与英语绘本课程。",
                ((TextView) school.findViewById(R.id.introduce_text)).getText().toString());

        RecyclerView students = school.findViewById(R.id.recycler_view);
        RecyclerView teachers = school.findViewById(R.id.teacher_recycler_view);
        // The grids fill after the screen is up; the wait ends only once both have laid out all
        // their rows, 2 teachers and 5 students.
        waitFor(() -> teachers.getChildCount() == 2 && students.getChildCount() == 5);
        // With 4 columns, the 5 students take two rows, 4 and then 1, so position 4 is alone in
        // the second row.
        assertEquals(4, ((GridLayoutManager) students.getLayoutManager()).getSpanCount());
        assertEquals(3, ((GridLayoutManager) teachers.getLayoutManager()).getSpanCount());
        assertEquals("Nick", label(students, 4, R.id.teacher_name_text));
        assertEquals("Mary", label(teachers, 0, R.id.teacher_name_text));
        assertEquals("外教", label(teachers, 0, R.id.duty_name_text));
        assertEquals("助教", label(teachers, 1, R.id.duty_name_text));

        // Mary's row, once her head has come, taken for 赵老师, who has none, shows the default head.
        RecyclerView.ViewHolder row = teachers.findViewHolderForAdapterPosition(0);
        ImageView head = row.itemView.findViewById(R.id.head_img);
        waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_head);
        // bindViewHolder runs the adapter's bind for position 1 on the same holder, just as
        // recycling a row would, so the picture left from Mary must be replaced.
        teachers.getAdapter().bindViewHolder(row, 1);
        assertEquals(R.mipmap.ic_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
