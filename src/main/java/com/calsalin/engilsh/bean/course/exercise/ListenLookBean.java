/*
 * One listen-look item, pairing a media url with its sentences and carrying per-item UI state: a
 * colour value, a selection flag, the path of the user's own recording and a head image url.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;
import java.util.List;

public class ListenLookBean implements Serializable{
    private String url;
    /**
     * Starts at 0 and changes only through setColor; the constructor leaves it alone.
     */
    private int color = 0;
    private List<SentenceBean> sentenceList;
    /**
     * Null until setMyVoice is called, since the constructor does not set it.
     */
    private String myVoice;//我录制语音地址
    private boolean isSelect;
    private String myHeadUrl;


    /**
     * The only constructor, so the class has no no-argument constructor. It sets url, sentence
     * list and selection only; myVoice and myHeadUrl stay null and color stays 0 until their
     * setters run.
     */
    public ListenLookBean(String url,List<SentenceBean> sentenceBeanList,boolean isSelect){
        this.url = url;
        this.sentenceList = sentenceBeanList;
        this.isSelect = isSelect;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<SentenceBean> getSentenceBeanList() {
        return sentenceList;
    }

    public void setSentenceBeanList(List<SentenceBean> sentenceBeanList) {
        this.sentenceList = sentenceBeanList;
    }

    public String getMyVoice() {
        return myVoice;
    }

    public void setMyVoice(String myVoice) {
        this.myVoice = myVoice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMyHeadUrl() {
        return myHeadUrl;
    }

    public void setMyHeadUrl(String myHeadUrl) {
        this.myHeadUrl = myHeadUrl;
    }

}
