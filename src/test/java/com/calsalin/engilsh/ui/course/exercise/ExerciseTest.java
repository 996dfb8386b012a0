package com.calsalin.engilsh.ui.course.exercise;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.UnitsBean;
import com.calsalin.engilsh.bean.course.exercise.TopicBean;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.RecoderButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the unit's 练习 module lists its topics after its voices came; each topic opens its screen. */
public class ExerciseTest extends AppTest {

    static final String DIR = "Book1/Unit1/练习/";

    /** The Intent Book1's unit popup sends when its 练习 row is chosen. */
    static Intent exerciseIntent() throws Exception {
        Intent intent = new Intent().putExtra("BOOK_NAME", "Book1").putExtra("UNITS", (ArrayList<UnitsBean>)
                new Gson().fromJson("[{name:'Unit1',cover:['Textbook|Pics|unit.png']}]", new TypeToken<ArrayList<UnitsBean>>() {}.getType()));
        BookActivity book = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        RecyclerView grid = book.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        ListView modulars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.modular_lv);
        waitFor(() -> modulars.getAdapter() != null);
        modulars.performItemClick(null, 2, 2); // "Practice", type 练习
        return shadowOf(book).getNextStartedActivity();
    }

    /** Starts the exercise module of Book1/Unit1, waits for its voices and opens topic i. */
    static Intent topic(int i) throws Exception {
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent()).setup().get();
        View loading = exercise.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        ListView topics = exercise.findViewById(R.id.exerciese_topic_lv);
        topics.performItemClick(null, i, i);
        return shadowOf(exercise).getNextStartedActivity();
    }

    /** Hands a finished recording to the button's listener, as the widget does on release. */
    static String record(RecoderButton button, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        file.createNewFile();
        Field f = RecoderButton.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((RecoderButton.RecoderButtonListener) f.get(button)).onFinish(2, file.getPath());
        return file.getPath();
    }

    /** Asserts the voice player holds the given source now. */
    static void plays(String path) {
        assertEquals(DataSource.toDataSource(path), shadowOf(RecoderPlayer.mMediaPlayer).getDataSource());
    }

    static String local(String name) {
        return RuntimeEnvironment.getApplication().getFilesDir() + "//" + DIR + name;
    }

    @Test
    public void topicsOpenTheirScreens() throws Exception {
        Intent intent = exerciseIntent();
        assertEquals(ExerciseActivity.class.getName(), intent.getComponent().getClassName());
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        View loading = exercise.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertTrue(new File(local("r1.mp3")).length() > 0 && new File(local("l1.mp3")).length() > 0);
        assertEquals(1, SharedPreferencesUtils.getInt(exercise, DIR, 0));

        ListView topics = exercise.findViewById(R.id.exerciese_topic_lv);
        assertEquals(4, topics.getAdapter().getCount());
        Class<?>[] screens = {ListenAndRepeatActivity.class, ListenLookAndSayActivity.class,
                ListenAndFindMistakeActivity.class, LookAndSayActivity.class};
        int[] sizes = {3, 2, 2, 1};
        for (int i = 0; i < 4; i++) {
            topics.performItemClick(null, i, i);
            Intent next = shadowOf(exercise).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(((TopicBean) topics.getAdapter().getItem(i)).getName(), next.getStringExtra("NAME"));
            assertEquals(DIR, next.getStringExtra("DIR"));
            assertEquals(sizes[i], ((List<?>) next.getSerializableExtra("CONTENT")).size());
        }
    }

    @Test
    public void knownVersionIsNotDownloadedAgain() throws Exception {
        SharedPreferencesUtils.putInt(RuntimeEnvironment.getApplication(), DIR, 1);
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent()).setup().get();
        ListView topics = exercise.findViewById(R.id.exerciese_topic_lv);
        waitFor(() -> topics.getAdapter() != null);
        assertEquals(View.GONE, exercise.findViewById(R.id.loading_ll).getVisibility());
        assertFalse(new File(local("r1.mp3")).exists());
    }

    @Test
    public void unitWithoutExercisesShowsTheServersText() throws Exception {
        Intent intent = new Intent().putExtra("BOOK_NAME", "Book1").putExtra("UNIT_NAME", "Unit2");
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        waitFor(() -> "该模块暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) exercise.findViewById(R.id.exerciese_topic_lv)).getAdapter());
    }
}
