/*
 * Holds the exercise content of one textbook entry as five lists, one per exercise kind (topic,
 * listen-and-repeat, listen-and-find-mistake, listen-look-and-say, look-and-say), together with a
 * version number and an array of voice names. Every field stays null, or 0 for ver, until its
 * setter runs. Getters hand back the stored array and list references themselves rather than
 * copies, so changes made through them alter this bean.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;
import java.util.List;

public class ModularContentBean implements Serializable{
    /**
     * listenAndRepeat : []
     * listenAndFindMistake : []
     * listenLookAndSay : []
     * lookAndSay : []
     * topic : []
     * voiceName:[]
     */

    private int ver;

    /**
     * Together with ver, this has the shape BaseDownloadActivity.isNewVer takes: the array length
     * there sets how many handler messages must arrive before the loading view hides.
     */
    private String[] voiceName;

    /**
     * Each list holds the items of one exercise kind and may be null when the content has none.
     */
    private List<TopicBean> topic;
    private List<ListenAndRepeatBean> listenAndRepeat;
    private List<ListenAndFindMistakeBean> listenAndFindMistake;
    private List<ListenLookAndSayBean> listenLookAndSay;
    private List<LookAndSayBean> lookAndSay;

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String[] getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String[] voiceName) {
        this.voiceName = voiceName;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public List<ListenAndRepeatBean> getListenAndRepeat() {
        return listenAndRepeat;
    }

    public void setListenAndRepeat(List<ListenAndRepeatBean> listenAndRepeat) {
        this.listenAndRepeat = listenAndRepeat;
    }

    public List<ListenAndFindMistakeBean> getListenAndFindMistake() {
        return listenAndFindMistake;
    }

    public void setListenAndFindMistake(List<ListenAndFindMistakeBean> listenAndFindMistake) {
        this.listenAndFindMistake = listenAndFindMistake;
    }

    public List<ListenLookAndSayBean> getListenLookAndSay() {
        return listenLookAndSay;
    }

    public void setListenLookAndSay(List<ListenLookAndSayBean> listenLookAndSay) {
        this.listenLookAndSay = listenLookAndSay;
    }

    public List<LookAndSayBean> getLookAndSay() {
        return lookAndSay;
    }

    public void setLookAndSay(List<LookAndSayBean> lookAndSay) {
        this.lookAndSay = lookAndSay;
    }
}
