// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which can't be had here
// (nor its VOD service and renderer): only the members this app calls.
package com.aliyun.vodplayer.media;

/**
 * Player error codes.
 */
public enum AliyunErrorCode {
    ALIVC_ERR_INVALID_INPUTFILE(4003);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
