/*
 * Holds the interaction content of one textbook entry: a version number, an array of voice names,
 * a topic list, one click-voice, one click-voice-choose and one drag object, and a sound list.
 * Fields stay null, or 0 for ver, until set. Getters return the stored references, not copies.
 */
package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;
import java.util.List;

public class ModularContentBean implements Serializable{

    private int ver;
    private String[] voiceName;
    private List<TopicBean> topic;
    /**
     * These three are single objects rather than lists, so one entry carries at most one of each.
     */
    private ClickVoiceBean clickVoiceBean;
    private ClickVoiceChooseBean clickVoiceChooseBean;
    private DragBean dragBean;
    /**
     * List of sound items for the entry; null until setSoundList runs.
     */
    private List<SoundBean> soundList;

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

    public ClickVoiceBean getClickVoiceBean() {
        return clickVoiceBean;
    }

    public void setClickVoiceBean(ClickVoiceBean clickVoiceBean) {
        this.clickVoiceBean = clickVoiceBean;
    }

    public ClickVoiceChooseBean getClickVoiceChooseBean() {
        return clickVoiceChooseBean;
    }

    public void setClickVoiceChooseBean(ClickVoiceChooseBean clickVoiceChooseBean) {
        this.clickVoiceChooseBean = clickVoiceChooseBean;
    }

    public DragBean getDragBean() {
        return dragBean;
    }

    public void setDragBean(DragBean dragBean) {
        this.dragBean = dragBean;
    }

    public List<SoundBean> getSoundList() {
        return soundList;
    }

    public void setSoundList(List<SoundBean> soundList) {
        this.soundList = soundList;
    }
}
