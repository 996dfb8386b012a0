package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;
import java.util.List;

/**
 * A web page (url) whose alert("i") plays voiceList[i].
 */
public class ClickVoiceBean implements Serializable {

    private String url;
    private List<AreaBean> voiceList;

    public String getUrl() {
        return url;
    }

    public List<AreaBean> getVoiceList() {
        return voiceList;
    }
}
