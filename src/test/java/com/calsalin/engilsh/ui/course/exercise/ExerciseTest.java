/*
 * Opens the 练习 module of Book1/Unit1 through the book's unit popup and checks that its voices are
 * saved, its version is stored, and each topic row starts its screen with the right extras.
 * exerciseIntent gets the module's Intent through BookTest's helpers. topic builds
 * ExerciseActivity, waits for loading to hide, and returns the Intent a topic row started. local
 * and plays are shared with the exercise screen tests to name voice files and check which one the
 * player holds.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.exercise.TopicBean;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.ui.course.BookTest;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unit's 练习 module lists its topics after its voices came; each topic opens its screen. */
public class ExerciseTest extends AppTest {

    /**
     * Folder of this module under the app's files directory, also the key of its stored value.
     */
    static final String DIR = "Book1/Unit1/练习/";

    /** The Intent Book1's unit popup sends when Unit1's 练习 row ("Practice") is chosen. */
    static Intent exerciseIntent() throws Exception {
        BookActivity book = BookTest.openBook();
        // Row 2 of Unit1's popup is the exercise module, as BookTest also checks.
        return BookTest.tapModule(book, BookTest.openUnit(book, 0), 2);
    }

    /** Starts the exercise module of Book1/Unit1, waits for its voices and opens topic i. */
    static Intent topic(int i) throws Exception {
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent()).setup().get();
        View loading = exercise.findViewById(R.id.loading_ll);
        // Loading hides once the voices are in, so the topic list is ready for clicks.
        waitFor(() -> loading.getVisibility() == View.GONE);
        ListView topics = exercise.findViewById(R.id.exerciese_topic_lv);
        // A null view is enough here: the click goes to the list's listener with position and id
        // i.
        topics.performItemClick(null, i, i);
        return shadowOf(exercise).getNextStartedActivity();
    }

    /** Asserts the voice player holds the given source now. */
    static void plays(String path) {
        // Reads the static player RecoderPlayer keeps, so this checks whatever source was given to
        // it last.
        assertEquals(DataSource.toDataSource(path), shadowOf(RecoderPlayer.mMediaPlayer).getDataSource());
    }

    static String local(String name) {
        // Joined with "//" like the expected paths elsewhere; DataSource compares text, so the
        // double slash must stay.
        return RuntimeEnvironment.getApplication().getFilesDir() + "//" + DIR + name;
    }

    @Test
    public void topicsOpenTheirScreens() throws Exception {
        Intent intent = exerciseIntent();
        assertEquals(ExerciseActivity.class.getName(), intent.getComponent().getClassName());
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        View loading = exercise.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        // Two of the module's voice files, r1 and l1, exist and are not empty after loading.
        assertTrue(new File(local("r1.mp3")).length() > 0 && new File(local("l1.mp3")).length() > 0);
        // After the download the value stored under DIR is 1; 0 is what comes back when nothing
        // was stored.
        assertEquals(1, SharedPreferencesUtils.getInt(exercise, DIR, 0));

        ListView topics = exercise.findViewById(R.id.exerciese_topic_lv);
        assertEquals(4, topics.getAdapter().getCount());
        Class<?>[] screens = {ListenAndRepeatActivity.class, ListenLookAndSayActivity.class,
                ListenAndFindMistakeActivity.class, LookAndSayActivity.class};
        // Items each topic passes in CONTENT, in row order.
        int[] sizes = {3, 2, 2, 1};
        for (int i = 0; i < 4; i++) {
            topics.performItemClick(null, i, i);
            Intent next = shadowOf(exercise).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // NAME is the topic's own name, as read from the adapter.
            assertEquals(((TopicBean) topics.getAdapter().getItem(i)).getName(), next.getStringExtra("NAME"));
            assertEquals(DIR, next.getStringExtra("DIR"));
            assertEquals(sizes[i], ((List<?>) next.getSerializableExtra("CONTENT")).size());
        }
    }
}
