package com.calsalin.engilsh.ui.course.dialogue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.ui.course.BookTest;
import com.calsalin.engilsh.utils.RecoderPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dialogue of Book1/Unit1 downloads its voices once and opens its three screens. */
public class DialogueTest extends AppTest {

    static final String DIR = "Book1/Unit1/对话1/";

    /** Book1 → Unit1 → "Let's talk" (对话, flag 1), as the app opens it. */
    static DialogueActivity openDialogue() throws Exception {
        BookActivity book = BookTest.openBook();
        Intent intent = BookTest.tapModule(book, BookTest.openUnit(book, 0), 0);
        return Robolectric.buildActivity(DialogueActivity.class, intent).setup().get();
    }

    /** The Intent of one of the dialogue's rows: 0 video, 1 picture book, 2 role play. */
    static Intent open(int row) throws Exception {
        DialogueActivity dialogue = openDialogue();
        View loading = dialogue.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        ListView rows = dialogue.findViewById(R.id.exerciese_topic_lv);
        rows.performItemClick(rows.getChildAt(row), row, row);
        return shadowOf(dialogue).getNextStartedActivity();
    }

    /** A press at x0 released at x1: a tap, or a swipe when they differ. */
    public static void touch(View v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        if (x1 != x0) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    static void assertPlays(String path) {
        assertEquals(DataSource.toDataSource(path), shadowOf(RecoderPlayer.mMediaPlayer).getDataSource());
    }

    @Test
    public void downloadsOnceAndOpensItsScreens() throws Exception {
        DialogueActivity dialogue = openDialogue();
        View loading = dialogue.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE); // hidden once the last voice is in
        File dir = new File(dialogue.getFilesDir(), DIR);
        assertEquals(3, dir.list().length);

        ListView rows = dialogue.findViewById(R.id.exerciese_topic_lv);
        Class<?>[] screens = {AliVideoActivity.class, PicBookActivity.class, RolePlayActivity.class};
        for (int i = 0; i < 3; i++) {
            rows.performItemClick(rows.getChildAt(i), i, i);
            Intent next = shadowOf(dialogue).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(DIR, next.getStringExtra("DIR"));
            assertEquals("vid-book1-unit1-talk", ((ContentBean) next.getSerializableExtra("DIALLOG_CONTENT")).getVideo());
        }

        // Same version again: the bar hides as soon as the content arrives and nothing is fetched.
        for (File f : dir.listFiles()) f.delete();
        DialogueActivity again = Robolectric.buildActivity(DialogueActivity.class, dialogue.getIntent()).setup().get();
        View loadingAgain = again.findViewById(R.id.loading_ll);
        waitFor(() -> loadingAgain.getVisibility() == View.GONE);
        assertEquals(0, dir.list().length);
    }
}
