/*
 * Drives the listen-look-and-say screen for topic 1 under Robolectric, with every clip reported as
 * 500 ms long. open builds the activity and waits for its two rows. The helpers then click
 * buttons, hold a row's record button, read the stored recording back from the CONTENT extra, and
 * check the picture popup. The tests follow the order of play: try again steps through each row's
 * sentences and waits at each row for its recording, original sound plays all four sentences, and
 * my sound plays the recordings in row order.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.exercise.ListenLookAndSayBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.touch;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.local;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rows of sentences with inline pictures, stepped through by try again, original sound and my sound. */
public class ListenLookAndSayTest extends AppTest {

    private ListenLookAndSayActivity screen;
    private ListView rows;

    @Before
    public void open() throws Exception {
        // Any data source reports a 500 ms clip, so end()'s 600 ms idle carries the clip playing
        // now past its completion.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        screen = Robolectric.buildActivity(ListenLookAndSayActivity.class, ExerciseTest.topic(1)).setup().get();
        rows = screen.findViewById(R.id.list_view_fscv);
        // The rows fill in asynchronously, and the tests reach rows 0 and 1 through getChildAt, so
        // both must be laid out first.
        waitFor(() -> rows.getChildCount() == 2);
    }

    private TextView text(int row) {
        return rows.getChildAt(row).findViewById(R.id.text_left);
    }

    /** Holds and releases the row's record button; gives the recording the row keeps. */
    private String record(int row) throws InterruptedException {
        // Pending main-thread work runs first, so the press lands on the screen's current state.
        shadowOf(Looper.getMainLooper()).idle();
        nextMillisecond();
        touch(rows.getChildAt(row).findViewById(R.id.record_img), 5, 5, 5);
        // The screen writes the recording path into the bean inside its own intent's CONTENT list,
        // so this reads what the row now holds.
        return ((List<ListenLookAndSayBean>) screen.getIntent().getSerializableExtra("CONTENT")).get(row).getListenLookBeanList().get(0).getMyVoice();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Lets the sound playing now (500 ms) run to its end. */
    private static void end() {
        // 600 ms rather than 500, so the completion and whatever it posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean pictureShown() {
        // A dismissed popup can still be the latest one created, which is why isShowing is checked
        // as well.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    @Test
    public void tryAgainWaitsForEachRowsRecording() throws Exception {
        // The picture arrives later as exactly one ImageSpan in row 0's text; toString keeps only
        // the characters beneath the span.
        waitFor(() -> ((Spanned) text(0).getText()).getSpans(0, 1000, ImageSpan.class).length == 1);
        assertEquals(":I have an  . It is red.", text(0).getText().toString());

        // Try again starts row 0: its first sentence plays with the picture popup shown, then its
        // second sentence plays without it, in the normal course text colour.
        click(R.id.try_again_img);
        plays(local("s1.mp3"));
        assertTrue(pictureShown());
        end();
        plays(local("s2.mp3"));
        assertFalse(pictureShown());
        assertEquals(screen.getResources().getColor(R.color.course_text), text(0).getCurrentTextColor());
        end();
        plays(local("s2.mp3")); // waits for row 0's recording

        // A press on row 1 is refused with a toast while row 0 is the current row.
        record(1);
        assertEquals("请在当前对话下选择录音按键", ShadowToast.getTextOfLatestToast());
        String first = record(0);
        // Row 0's recording moves play on to row 1's first sentence.
        plays(local("s3.mp3"));
        assertTrue(pictureShown());
        // Two clip lengths carry play through row 1's sentences, so row 1 is then waiting for its
        // recording.
        end();
        end();
        String second = record(1);

        // My sound plays the stored recordings in row order; end() lets the first finish so that
        // the second starts.
        click(R.id.my_sound_img);
        plays(first);
        end();
        plays(second);
    }

    @Test
    public void originalSoundPlaysAllRowsAndMySoundNeedsAllRecordings() throws Exception {
        // With no recordings, my sound only shows a toast.
        click(R.id.my_sound_img);
        assertEquals("请完成所有录音", ShadowToast.getTextOfLatestToast());
        click(R.id.try_again_img);
        end(); // row 0's second sentence plays now
        // Original sound plays all four sentences from s1 onward, one per end().
        click(R.id.original_sound_img);
        // A row's play button with no recording only toasts and leaves the sequence running.
        rows.getChildAt(0).findViewById(R.id.play_repeat_img).performClick();
        assertEquals("您还没有录音哦！", ShadowToast.getTextOfLatestToast());
        for (String voice : new String[]{"s1.mp3", "s2.mp3", "s3.mp3", "s4.mp3"}) {
            plays(local(voice));
            end();
        }
        // without try again, a recording is refused
        record(0);
        assertEquals("请在当前对话下选择录音按键", ShadowToast.getTextOfLatestToast());
        // a recording made while row 0's second sentence plays starts row 1 at its first
        click(R.id.try_again_img);
        // After one clip, row 0's second sentence is playing.
        end();
        record(0);
        // Play jumps straight to row 1's first sentence, without waiting for row 0's second
        // sentence to end.
        plays(local("s3.mp3"));
    }
}
