// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which can't be had here
// (nor its VOD service and renderer): only the members this app calls.
package com.aliyun.vodplayer.media;

/**
 * Player states and listener types of the VOD player.
 */
public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Completion, Replay
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }
}
