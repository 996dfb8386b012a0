/*
 * One look-and-say item: a url and a description from the reply, and the learner's recording path,
 * which only setMyVoice fills in.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

public class LookAndSayBean implements Serializable {

    private String url;
    private String description;
    private String myVoice;//我录制语音地址

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getMyVoice() {
        return myVoice;
    }

    public void setMyVoice(String myVoice) {
        this.myVoice = myVoice;
    }
}
