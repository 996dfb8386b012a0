package com.calsalin.engilsh.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.calsalin.engilsh.R;

/**
 * Plays the bundled "right" and "wrong" sounds (res/raw). It has its own player, so it does not
 * cut off a voice playing through RecoderPlayer.
 */
public class PlayNativeVoiceUtil {

    private static MediaPlayer mPlayer;

    /**
     * Plays the "right" sound when right is true, else the "wrong" sound.
     */
    public static void playSound(boolean right, Context context) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(context, right ? R.raw.right : R.raw.wrong);
        // create gives null when the sound cannot be opened.
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    /**
     * The judgement sound of the exercise rows: the same two sounds.
     */
    public static void playRW(boolean right, Context context) {
        playSound(right, context);
    }
}
