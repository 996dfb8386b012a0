/*
 * Carries one dialogue line as parsed: English and Chinese text plus voice, picture and head
 * paths, alongside fields the screen sets at runtime. The setters write only those runtime fields
 * (the recorded voice path and the translate, select and play flags), so the parsed text and paths
 * stay as received.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;

/**
 * One line of a dialogue. myVoice, translate, select and play are screen state.
 */
public class DialogBean implements Serializable {

    private String english;
    private String chinese;
    private String voice;
    private String img;
    private String head;
    private String myVoice;//我录制语音地址
    /**
     * Like select and play, this starts false unless the reply carries a value.
     */
    private boolean translate;
    private boolean select;
    private boolean play;

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getVoice() {
        return voice;
    }

    public String getImg() {
        return img;
    }

    public String getHead() {
        return head;
    }

    public String getMyVoice() {
        return myVoice;
    }

    public void setMyVoice(String myVoice) {
        this.myVoice = myVoice;
    }

    public boolean getTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
