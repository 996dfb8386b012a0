// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which can't be had here
// (nor its VOD service and renderer): only the members this app calls.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * A player with states and no picture: every video "plays" for DURATION ms. prepareAsync
 * prepares it (an empty video id fails with ALIVC_ERR_INVALID_INPUTFILE), start/pause/resume
 * move the position forward in TICK ms steps, seekTo jumps, reaching the end completes, and
 * stop and release put it back to Idle.
 * All callbacks run on the main looper. Positions and durations are in ms.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final long DURATION = 10000;
    private static final long TICK = 200;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerState mState = PlayerState.Idle;
    private long mDuration;
    private long mPosition;

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mDuration, mPosition + TICK);
            if (mPosition >= mDuration) {
                mState = PlayerState.Completion;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    /**
     * Accepted and ignored: the stand-in downloads nothing.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /**
     * Accepted and ignored: the stand-in draws no picture.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void prepareAsync(final AliyunPlayAuth playAuth) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(playAuth.getVid())) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode(), 0, "invalid video id");
                    }
                    return;
                }
                mDuration = DURATION;
                mPosition = 0;
                mState = PlayerState.Prepared;
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(100);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
    }

    /**
     * Plays from the current position; after completion it plays again from the start.
     */
    public void start() {
        if (mState == PlayerState.Prepared || mState == PlayerState.Paused || mState == PlayerState.Completion) {
            if (mState == PlayerState.Completion) {
                mPosition = 0;
            }
            mState = PlayerState.Started;
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, TICK);
        }
    }

    public void pause() {
        if (mState == PlayerState.Started) {
            mState = PlayerState.Paused;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mState == PlayerState.Paused) {
            start();
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        mState = PlayerState.Idle;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = PlayerState.Idle;
    }

    public void seekTo(int position) {
        mPosition = Math.max(0, Math.min(mDuration, position));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    public boolean isPlaying() {
        return mState == PlayerState.Started;
    }
}
