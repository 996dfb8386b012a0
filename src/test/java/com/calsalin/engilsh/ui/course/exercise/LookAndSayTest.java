/*
 * Checks the look-and-say screen for topic 3: its title, the picture loading, the title-right
 * button toggling the explanation panel, and recording then playing back. Recordings are read back
 * from the bean in the activity's own CONTENT extra. The static RecoderPlayer.mMediaPlayer is
 * compared before and after to show whether a play-back attempt made a new player.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.exercise.LookAndSayBean;
import com.calsalin.engilsh.utils.RecoderPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.touch;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/** A picture to talk about, its explanation on the title button, record and play back. */
public class LookAndSayTest extends AppTest {

    @Test
    public void pictureExplanationRecordAndPlayBack() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LookAndSayActivity screen = Robolectric.buildActivity(LookAndSayActivity.class, ExerciseTest.topic(3)).setup().get();
        assertEquals("Look and say", ((TextView) screen.findViewById(R.id.title_name)).getText());
        ImageView picture = screen.findViewById(R.id.pic_img);
        // The picture loads asynchronously, so the test waits until the view holds a drawable.
        waitFor(() -> picture.getDrawable() != null);

        View explanation = screen.findViewById(R.id.dsc_ll);
        // The same button opens and closes the panel, so two clicks end where they began.
        screen.findViewById(R.id.title_right_ll).performClick();
        assertEquals(View.VISIBLE, explanation.getVisibility());
        assertEquals("Look at the room. There is a cat and a dog. 看图说话：房间里有一只猫和一只狗。",
                ((TextView) screen.findViewById(R.id.dsc_text)).getText().toString());
        screen.findViewById(R.id.title_right_ll).performClick();
        assertEquals(View.GONE, explanation.getVisibility());

        // Kept so the next check can show that a refused play-back made no new player.
        MediaPlayer before = RecoderPlayer.mMediaPlayer;
        screen.findViewById(R.id.play_repeat_img).performClick();
        assertEquals("请先录音在播放", ShadowToast.getTextOfLatestToast());
        // assertSame: play-back without a recording must leave the very same static player in
        // place.
        assertSame(before, RecoderPlayer.mMediaPlayer);
        View button = screen.findViewById(R.id.record_img);
        // This bean is the one inside the activity's intent, so its voice path changes as the
        // screen records.
        LookAndSayBean bean = ((List<LookAndSayBean>) screen.getIntent().getSerializableExtra("CONTENT")).get(0);
        touch(button, 5, 5, 5);
        String first = bean.getMyVoice();
        // One millisecond passes between the two presses, and the second recording must get a
        // different path from the first.
        nextMillisecond();
        touch(button, 5, 5, 5);
        assertNotEquals(first, bean.getMyVoice());
        // Play-back loads the latest recording, not the first one.
        screen.findViewById(R.id.play_repeat_img).performClick();
        plays(bean.getMyVoice());
    }
}
