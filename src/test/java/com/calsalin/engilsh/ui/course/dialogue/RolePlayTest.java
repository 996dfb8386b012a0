/*
 * Plays the role play screen with the learner in the second line's role. Picking a head starts the
 * dialogue; lines of other roles play their files, and the learner's line waits for a recording
 * before the dialogue goes on. lineEnds advances the main looper 600 ms, just past the 500 ms
 * every source is given, so each call lets one line finish. Translate adds the Chinese on a new
 * line of the shown text, and a second tap removes it.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.DialogBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.assertPlays;
import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learner takes Amy's line (the second), records it, and replays the dialogue with it. */
public class RolePlayTest extends AppTest {

    private static void lineEnds() {
        // 600 ms is 100 ms past the 500 ms duration set in the test, enough for one line's
        // completion to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void theLearnersLineWaitsForARecordingAndReplays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        RolePlayActivity role = Robolectric.buildActivity(RolePlayActivity.class, DialogueTest.open(2)).setup().get();
        String local = role.getFilesDir() + "//" + DialogueTest.DIR;
        AdapterView<?> heads = role.findViewById(R.id.role_head_hr);
        TextView text = role.findViewById(R.id.show_text);
        View amy = heads.getChildAt(1);
        // The head list gets a tap at the centre of child 1, so the item is picked through the
        // list's own touch handling.
        touch(heads, amy.getLeft() + amy.getWidth() / 2f, amy.getLeft() + amy.getWidth() / 2f, amy.getHeight() / 2f);
        // Runs what the tap posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogBean) heads.getAdapter().getItem(1)).getSelect());
        assertPlays(local + "d1.mp3");
        assertEquals("Hello, Amy!", text.getText().toString());

        lineEnds();
        assertEquals("Hi, Tom! How are you?", text.getText().toString());
        assertEquals("请按住录音键，进行录音", ShadowToast.getTextOfLatestToast());
        assertPlays(local + "d1.mp3"); // nothing plays for the learner's line
        touch(role.findViewById(R.id.record_img), 5, 5, 5);
        assertPlays(local + "d3.mp3");
        View replay = role.findViewById(R.id.play_my_voice_img);
        // Replay stays invisible until the last line has finished.
        assertEquals(View.INVISIBLE, replay.getVisibility());
        lineEnds();
        assertEquals(View.VISIBLE, replay.getVisibility());

        // Translate appends the Chinese to the shown line after a newline.
        role.findViewById(R.id.translate_img).performClick();
        assertEquals("I'm fine, thank you.\n我很好，谢谢。", text.getText().toString());
        replay.performClick();
        assertPlays(local + "d1.mp3");
        lineEnds();
        String mine = ((ContentBean) role.getIntent().getSerializableExtra("DIALLOG_CONTENT")).getDialogs().get(1).getMyVoice();
        assertPlays(mine);
        assertEquals("Hi, Tom! How are you?\n你好，汤姆！你好吗？", text.getText().toString());
        lineEnds();
        assertPlays(local + "d3.mp3");
        // A second tap drops the Chinese again.
        role.findViewById(R.id.translate_img).performClick();
        assertEquals("I'm fine, thank you.", text.getText().toString());
    }
}
