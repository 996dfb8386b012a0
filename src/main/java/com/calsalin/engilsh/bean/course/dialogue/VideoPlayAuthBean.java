/*
 * Holds a video id and the play authorization text for it, read through getters only.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;

public class VideoPlayAuthBean implements Serializable {

    private String playAuth;
    private String videoId;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
