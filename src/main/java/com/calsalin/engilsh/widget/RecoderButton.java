package com.calsalin.engilsh.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Press and hold to record: recording starts on touch down and stops on release, which reports the
 * held seconds and the absolute path of the recorded file (in the app's files directory). A
 * touch taken over by a parent (cancel) discards the recording.
 */
public class RecoderButton extends ImageView {

    private RecoderButtonListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;

    public RecoderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecoderButtonListener(RecoderButtonListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Holding the button must not be taken over by a scrolling list or a page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (stopRecord() && mListener != null) {
                    int time = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
                    mListener.onFinish(time, mFilePath);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (stopRecord()) {
                    new File(mFilePath).delete();
                }
                break;
        }
        return true;
    }

    private void startRecord() {
        mFilePath = new File(getContext().getFilesDir(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
        } catch (IOException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * @return true when a recording was stopped and its file kept
     */
    private boolean stopRecord() {
        if (mRecorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded (a very short tap); the file is unusable.
            ok = false;
            new File(mFilePath).delete();
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    public interface RecoderButtonListener {
        /**
         * @param mTime    seconds the button was held
         * @param filePath absolute path of the recorded file
         */
        void onFinish(int mTime, String filePath);
    }
}
