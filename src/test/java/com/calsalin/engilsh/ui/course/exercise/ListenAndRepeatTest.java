/*
 * Exercises the listen-and-repeat screen. Choosing one of three heads shows its crown, plays its
 * voice and loads its picture; the title button shows the answer note, and recording stores a path
 * that play-back uses. The before-method gives every source 500 ms and builds the screen from
 * topic 0, waiting for its three heads. The second test checks that try again clears the choice
 * and the recording, and that the buttons then answer with toasts.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.exercise.ListenAndRepeatBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.touch;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.local;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choose a head, hear and see it, record and play it back; try again clears everything. */
public class ListenAndRepeatTest extends AppTest {

    private ListenAndRepeatActivity screen;
    private RecyclerView heads;

    @Before
    public void open() throws Exception {
        // Every source gets 500 ms and no preparation delay so the voices can play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        screen = Robolectric.buildActivity(ListenAndRepeatActivity.class, ExerciseTest.topic(0)).setup().get();
        heads = screen.findViewById(R.id.recycler_view);
        // Topic 0 carries three items, one head each.
        waitFor(() -> heads.getChildCount() == 3);
    }

    private View crown(int i) {
        // Looked up on the current child each time, so it reads the view shown after any
        // rebinding.
        return heads.getChildAt(i).findViewById(R.id.crown_img);
    }

    /** Holds and releases the record button. */
    private void record() {
        touch(screen.findViewById(R.id.record_img), 5, 5, 5);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void chooseHearRecordAndPlayBack() throws Exception {
        assertEquals("Listen and repeat", ((TextView) screen.findViewById(R.id.title_name)).getText());
        // Choosing head 1 after head 0 moves the crown, so only one head is chosen at a time.
        heads.getChildAt(0).performClick();
        waitFor(() -> crown(0).getVisibility() == View.VISIBLE);
        heads.getChildAt(1).performClick();
        waitFor(() -> crown(1).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, crown(0).getVisibility());
        // The chosen head's voice plays, r2 for the second item.
        plays(local("r2.mp3"));
        ImageView picture = screen.findViewById(R.id.head_img);
        // Waits until the picture view holds a bitmap.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        // The title's right button shows the answer note for the chosen item.
        click(R.id.title_right_ll);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dsc_ll).getVisibility());
        assertEquals("解析：cat 猫", ((TextView) screen.findViewById(R.id.dsc_text)).getText().toString());

        click(R.id.play_repeat_img); // no recording yet
        assertEquals("请先完成一个题目", ShadowToast.getTextOfLatestToast());
        // The recording path is stored on the chosen item inside the Intent's CONTENT list, under
        // the app's files folder.
        record();
        String mine = ((List<ListenAndRepeatBean>) screen.getIntent().getSerializableExtra("CONTENT")).get(1).getMyVoice();
        assertTrue(mine.startsWith(screen.getFilesDir().getPath()));
        click(R.id.play_repeat_img);
        plays(mine);
        // Original sound plays the chosen item's voice again after the learner's recording.
        click(R.id.original_sound_img);
        plays(local("r2.mp3"));
    }

    @Test
    public void tryAgainClearsChoiceAndRecordings() throws Exception {
        heads.getChildAt(2).performClick();
        record();
        // Try again hides the chosen head's crown.
        click(R.id.try_again_img);
        waitFor(() -> crown(2).getVisibility() == View.INVISIBLE);
        click(R.id.original_sound_img);
        // With nothing chosen, original sound shows a toast instead of playing.
        assertEquals("请先选择一个题目", ShadowToast.getTextOfLatestToast());
        click(R.id.play_repeat_img);
        assertEquals("请先完成一个题目", ShadowToast.getTextOfLatestToast());
        // a recording made with nothing chosen is not kept
        record();
        // The record press gets the same choose-first toast.
        assertEquals("请先选择一个题目", ShadowToast.getTextOfLatestToast());
        click(R.id.title_right_ll);
        // The answer note stays hidden without a chosen item.
        assertEquals(View.GONE, screen.findViewById(R.id.dsc_ll).getVisibility());
        heads.getChildAt(2).performClick();
        // Clearing toasts makes sure the next check reads a toast from this click only.
        ShadowToast.reset();
        click(R.id.play_repeat_img);
        // Head 2 is chosen again but has no recording, so the earlier one was cleared.
        assertEquals("请先完成一个题目", ShadowToast.getTextOfLatestToast());
    }
}
