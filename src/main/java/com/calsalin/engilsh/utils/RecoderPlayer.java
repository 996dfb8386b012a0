package com.calsalin.engilsh.utils;

import android.media.MediaPlayer;

import com.syroro.base.utils.Logs;

import java.io.IOException;

/**
 * Plays one sound at a time, from a URL or a local path. mMediaPlayer is the player of the sound
 * started last; callers set its completion listener right after playSound returns.
 */
public class RecoderPlayer {

    public static MediaPlayer mMediaPlayer;

    /**
     * Stops the sound playing now and starts this one as soon as it is prepared. A fresh player is
     * made each time, so no listener of an earlier sound is carried over.
     */
    public void playSound(String path) {
        release();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logs.w("playSound failed " + path + " " + e);
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
