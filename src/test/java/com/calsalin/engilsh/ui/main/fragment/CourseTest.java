/*
 * Logs in as the seeded account through LoginTest.openMain and waits for the course tab to show
 * the first book. It then checks the carousel: it holds two pages, and its label follows
 * setCurrentItem. A tap on the second book only shows a toast and starts nothing. A tap on the
 * first book starts BookActivity, carrying the book's name and its seven units as extras.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.calsalin.engilsh.ui.mine.LoginTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The course tab shows the server's books in a carousel; a tap opens the book. */
public class CourseTest extends AppTest {

    @Test
    public void carouselOfBooks() throws Exception {
        MainActivity main = LoginTest.openMain();
        TextView name = main.findViewById(R.id.book_number_text);
        // The name fills in only after the book list has arrived, so the test polls instead of
        // reading the label straight after setup.
        waitFor(() -> "Book1".equals(name.getText().toString()));
        ViewPager carousel = main.findViewById(R.id.viewpager);
        assertEquals(2, carousel.getAdapter().getCount());

        // The label is asserted with no wait, so moving to page 1 must update it synchronously.
        carousel.setCurrentItem(1);
        assertEquals("Book2", name.getText().toString());
        // Pages are added current first, then its neighbour: child 0 is Book1, child 1 Book2.
        carousel.getChildAt(1).performClick();
        assertEquals("资源紧急上传中，开放时间敬请期待！", ShadowToast.getTextOfLatestToast());
        // The second book gives only the toast; with no Intent queued, getNextStartedActivity
        // returns null.
        assertNull(shadowOf(main).getNextStartedActivity());

        carousel.getChildAt(0).performClick();
        // getNextStartedActivity takes the queued Intent off the queue, so each started screen can
        // be read only once.
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("Book1", book.getStringExtra("BOOK_NAME"));
        // The extra is read back as a plain List, so any serializable list type passes as long as
        // it holds seven units.
        assertEquals(7, ((List<?>) book.getSerializableExtra("UNITS")).size());
    }
}
