/*
 * Plays the dialogue's video in AliVideoActivity, checking the prompt off wifi, pause and resume,
 * hiding of the top bar, seeking, and the hand-off to PicBookActivity at the end. Time passes only
 * by idling Robolectric's main looper in play, so delayed posts such as progress updates and the
 * auto-hide run in fake time. playing waits until the bar is sized to the 10 s video. tickers
 * counts live threads whose stack shows the screen's MyThread, which checks that one ticker runs
 * per screen and stops when the screen is destroyed.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.widget.ServiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogue's video through the player stand-in, ending in the picture book. */
public class AliVideoTest extends AppTest {

    private static void play(long ms) {
        // idleFor moves the main looper's clock forward and runs each task due in that span, so ms
        // acts as playback time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the play auth has prepared the player and the bar shows the 10 s video. */
    private static SeekBar playing(AliVideoActivity video) throws Exception {
        SeekBar bar = video.findViewById(R.id.progress);
        // Each check advances 100 ms, which lets the preparing steps run between checks; 10000 is
        // the 10 s video in milliseconds.
        waitFor(() -> {
            play(100);
            return bar.getMax() == 10000;
        });
        return bar;
    }

    /** Live threads running the screen's 500 ms ticker. */
    private static long tickers() {
        // Each live thread is counted once if any frame of its stack belongs to the nested
        // MyThread class, however many frames match.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("AliVideoActivity$MyThread"))).count();
    }

    @Test
    public void offWifiAsksThenPlaysToThePictureBook() throws Exception {
        AliVideoActivity video = Robolectric.buildActivity(AliVideoActivity.class, DialogueTest.open(0)).setup().get();
        // Off wifi a dialog asks first; its positive button goes on to playback.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        SeekBar bar = playing(video);

        CheckBox pause = video.findViewById(R.id.replay_cb);
        // replay_cb toggles pause: after 2 s of looper time the progress must not have moved, and
        // after a second click it must grow again.
        pause.performClick();
        int at = bar.getProgress();
        play(2000);
        assertEquals(at, bar.getProgress());
        pause.performClick();
        play(2000);
        assertTrue(bar.getProgress() > at);

        View top = video.findViewById(R.id.top_ll);
        waitFor(() -> top.getVisibility() == View.GONE); // about five seconds without a tap
        // A tap on the video surface brings the hidden bar back.
        video.findViewById(R.id.surfaceView).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());

        // A tap at 90 % of the width seeks to about 0.9 × 10000 = 9000 ms; x0 equals x1, so touch
        // sends only down and up.
        DialogueTest.touch(bar, bar.getWidth() * 0.9f, bar.getWidth() * 0.9f, bar.getHeight() / 2f);
        play(1500); // from about 9 s the 10 s video ends
        // The end starts PicBookActivity with the same folder and finishes the video screen.
        Intent book = shadowOf(video).getNextStartedActivity();
        assertEquals(PicBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(DialogueTest.DIR, book.getStringExtra("DIR"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void declineOffWifiCloses() throws Exception {
        AliVideoActivity video = Robolectric.buildActivity(AliVideoActivity.class, DialogueTest.open(0)).setup().get();
        // The negative button finishes the screen without playing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_text).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void onWifiPlaysWithoutAsking() throws Exception {
        Intent intent = DialogueTest.open(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network is made active before the screen starts, so no prompt is shown.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Counted before the build so threads left by earlier tests do not spoil the before + 1
        // check.
        long before = tickers();
        ActivityController<AliVideoActivity> video = Robolectric.buildActivity(AliVideoActivity.class, intent).setup();
        // The latest dialog may be of another type or null, so the check is only that it is not
        // the prompt.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ServiceDialog);
        playing(video.get());
        assertEquals(before + 1, tickers());
        // Drives the lifecycle to destroy in the order Android calls it; the ticker ends some time
        // after, hence the wait.
        video.pause().stop().destroy();
        waitFor(() -> tickers() == before); // leaving the screen ends its ticker
    }
}
