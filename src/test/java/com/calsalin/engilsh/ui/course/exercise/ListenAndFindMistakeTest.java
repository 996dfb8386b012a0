/*
 * Marks each row of the find-the-mistake screen as right or wrong, checking the bundled sound that
 * plays and the backgrounds, then opens a row's picture popup to follow-read and clears all marks
 * with try again. The media info provider stores each data source in last before giving it 500 ms,
 * so judged can tell which bundled sound a player was last made for. Rows are reached through the
 * rows field, set once the screen is built.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.utils.RecoderPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.local;
import static com.calsalin.engilsh.ui.course.exercise.ExerciseTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** Each row's picture is judged right or wrong with the native sounds; its picture opens for follow-read. */
public class ListenAndFindMistakeTest extends AppTest {

    /**
     * Set after the screen is built; choice reads row views from it.
     */
    private ListView rows;
    /** The source handed to the last player made. */
    private DataSource last;

    private View choice(int row, int id) {
        return rows.getChildAt(row).findViewById(id);
    }

    private static int background(View v) {
        // The resource id the background drawable was created from tells the selected and
        // unselected backgrounds apart.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Asserts the last sound started was the bundled one given: R.raw.right or R.raw.wrong. */
    private void judged(int sound) {
        // Bundled raw sounds are addressed as android.resource URIs: the package, then the
        // resource id.
        assertEquals(DataSource.toDataSource("android.resource://com.calsalin.engilsh/" + sound), last);
    }

    @Test
    public void judgeRowsFollowReadAndTryAgain() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // The provider runs for each source a player is given, so last holds the newest one.
            last = ds;
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        ListenAndFindMistakeActivity screen = Robolectric.buildActivity(ListenAndFindMistakeActivity.class, ExerciseTest.topic(2)).setup().get();
        rows = screen.findViewById(R.id.exerciese_mistake_lv);
        // Two rows once the topic's two items are laid out.
        waitFor(() -> rows.getChildCount() == 2);

        choice(0, R.id.right_ll).performClick(); // row 0 is right
        judged(R.raw.right);
        // The chosen answer gets the selected background.
        assertEquals(R.drawable.mistake_select_bg, background(choice(0, R.id.right_ll)));
        choice(1, R.id.right_ll).performClick(); // row 1 is wrong
        judged(R.raw.wrong);
        // Changing row 1 to wrong plays the right sound and moves the selected background from the
        // right choice to the wrong one.
        choice(1, R.id.wrong_ll).performClick();
        judged(R.raw.right);
        assertEquals(R.drawable.mistake_no_select_bg, background(choice(1, R.id.right_ll)));
        assertEquals(R.drawable.mistake_select_bg, background(choice(1, R.id.wrong_ll)));

        // Tapping the row's head opens a popup with its picture and plays its voice, m2 for the
        // second row.
        choice(1, R.id.head_rl).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        plays(local("m2.mp3"));
        ImageView picture = popup.getContentView().findViewById(R.id.pic_img);
        waitFor(() -> picture.getDrawable() != null);
        // Follow-read makes a new player for the same file, so the instance must differ while the
        // source stays m2.
        MediaPlayer first = RecoderPlayer.mMediaPlayer;
        popup.getContentView().findViewById(R.id.follow_read_img).performClick();
        assertNotSame(first, RecoderPlayer.mMediaPlayer);
        plays(local("m2.mp3"));
        popup.getContentView().findViewById(R.id.home_close_img).performClick();
        assertFalse(popup.isShowing());

        screen.findViewById(R.id.try_again_img).performClick();
        // Try again resets every mark to the unselected background; the wait covers the list being
        // redrawn.
        waitFor(() -> background(choice(1, R.id.wrong_ll)) == R.drawable.mistake_no_select_bg);
        assertEquals(R.drawable.mistake_no_select_bg, background(choice(0, R.id.right_ll)));
    }
}
