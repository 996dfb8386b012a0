/*
 * One listen-and-repeat item: a url, its voice and a description from the reply. It also holds two
 * fields the screen sets: a selection flag, written by setSelect and false until then, and the
 * path of the learner's recording.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

public class ListenAndRepeatBean implements Serializable {

    private String url;
    private String voice;
    private String description;
    private boolean isSelect;
    private String myVoice;//我录制语音地址

    public String getUrl() {
        return url;
    }

    public String getVoice() {
        return voice;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMyVoice() {
        return myVoice;
    }

    public void setMyVoice(String myVoice) {
        this.myVoice = myVoice;
    }
}
